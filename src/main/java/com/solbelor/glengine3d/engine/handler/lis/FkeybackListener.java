package com.solbelor.glengine3d.engine.handler.lis;

public abstract class FkeybackListener {
    /**
     * @return true when the back key was consumed
     */
    public abstract boolean onKeyBack();
}
