/*
 * Checks Pool.freeElements: with one of two elements already freed, freeing both returns true and
 * leaves exactly two free elements, so two gets return distinct objects and a third returns null.
 */
package com.solbelor.glengine3d.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PoolTest {

    @Test
    public void freeElementsPutsBackOnlyTheBusyOnes() {
        Pool<Object> pool = new Pool<Object>();
        pool.add(new Object());
        pool.add(new Object());
        Object a = pool.getFreeElement();
        Object b = pool.getFreeElement();
        pool.freeElement(a);

        assertTrue(pool.freeElements(Arrays.asList(a, b)));

        assertNotSame(pool.getFreeElement(), pool.getFreeElement());
        assertNull(pool.getFreeElement());
    }
}
