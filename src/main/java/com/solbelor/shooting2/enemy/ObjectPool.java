/*
 * A first-in, first-out pool of reusable items that subclasses fill through createItem: ten items
 * at construction, and one more whenever obtain finds the pool empty.
 */
package com.solbelor.shooting2.enemy;

import java.util.LinkedList;

public abstract class ObjectPool<T> {
 protected LinkedList<T> pool = new LinkedList<T>();

 public ObjectPool() {
  for(int i=0;i<10;i++){
   createItem();
  }
 }

 public T obtain() {
  if (pool.isEmpty()) {
   createItem();
  }
  return pool.poll();
 }

 public final void recycle(T obj) {
  pool.offer(obj);
 }

 public final void releaseAll() {
  pool.clear();
 }

 /**
  * Must add the new item to pool. It is called from this constructor, before any subclass fields
  * are set.
  */
 protected abstract void createItem();
}
