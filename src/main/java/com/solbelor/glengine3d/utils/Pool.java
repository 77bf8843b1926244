/*
 * Keeps objects in two lists. add puts them in the free list, and getFreeElement moves the first
 * free one to the busy list, or returns null when none is free; the free methods move busy ones
 * back.
 */
package com.solbelor.glengine3d.utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @param <T>
 */
public class Pool<T> {
	private LinkedList<T> _freePool = new LinkedList<T>();
	private LinkedList<T> _busyPool = new LinkedList<T>();

	public void add(T t){
		_freePool.add(t);
	}
	public boolean isAllBusy(){
		return _freePool.size() == 0;
	}
	
	public T getFreeElement(){
		if (_freePool.size() == 0) {
			return null;
		} else {
			final T t = _freePool.remove(0);
			_busyPool.add(t);
			return t;
		}
	}
	
	public boolean freeElements(List<T> e){
		// Only items that are currently busy go back to the free list; any others in e are
		// ignored, and false means none of them were busy.
		ArrayList<T> busy = new ArrayList<T>(e);
		busy.retainAll(_busyPool);
		if (_busyPool.removeAll(busy)) {
			_freePool.addAll(busy);
			return true;
		}else{
			return false;
		}
	}
	
	public boolean freeElement(T e){
		if (_busyPool.remove(e)) {
			_freePool.add(e);
			return true;
		}else{
			return false;
		}
	}
	
	public LinkedList<T> getBusyPool(){
		return _busyPool;
	}
	
	public void freeAll(){
		while (_busyPool.size() != 0) {
			_freePool.add(_busyPool.remove(0));
		}
	}
	
}
