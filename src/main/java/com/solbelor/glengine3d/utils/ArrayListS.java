/*
 * Wraps a list with a cached snapshot. Every mutator sets _needCopyAgain, and getCopyList refills
 * _copyList only when that flag is set. Iterating the snapshot is therefore unaffected by later
 * adds or removes until the next getCopyList call.
 */
package com.solbelor.glengine3d.utils;

import java.util.ArrayList;

/**
 * For avoiding Concurrent Exceptions when iterate in other threads. If need
 * concurrency, please using other combines.
 * 
 * @param <T>
 */
public class ArrayListS<T> {
	private ArrayList<T> _list = new ArrayList<T>();

	private ArrayList<T> _copyList = new ArrayList<T>();
	private boolean _needCopyAgain = true;

	public void add(T e) {
		_list.add(e);
		_needCopyAgain = true;
	}

	public void add(int index, T element) {
		_list.add(index, element);
		_needCopyAgain = true;
	}

	public void remove(T o) {
		_list.remove(o);
		_needCopyAgain = true;
	}

	public void clear() {
		_list.clear();
		_needCopyAgain = true;
	}

	public T remove(int index) {
		_needCopyAgain = true;
		return _list.remove(index);
	}

	public void remove(ArrayList<T> list) {
		_list.removeAll(list);
		_needCopyAgain = true;
	}

	public int indexOf(T e) {
		return _list.indexOf(e);
	}

	public T get(int i) {
		return _list.get(i);
	}

	public int size() {
		return _list.size();
	}

	/**
	 * Returns the same list object each time and rebuilds it in place, so a caller still holding
	 * it sees it change after the next refresh.
	 */
	public ArrayList<T> getCopyList() {
		if (_needCopyAgain) {
			_copyList.clear();
			for (int i = 0; i < _list.size(); i++) {
				_copyList.add(_list.get(i));
			}
			_needCopyAgain = false;
		}

		return _copyList;
	}
}
