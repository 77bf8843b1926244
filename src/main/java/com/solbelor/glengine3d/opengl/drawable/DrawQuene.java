package com.solbelor.glengine3d.opengl.drawable;

import java.util.ArrayList;

/**
 * The elements of one frame, drawn in insertion order.
 */
public class DrawQuene {
    public ArrayList<DrawElement> drawList = new ArrayList<DrawElement>();

    public void clear() {
        drawList.clear();
    }
}
