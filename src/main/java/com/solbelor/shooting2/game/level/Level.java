/*
 * Base level whose pause, visibility, hit and resume hooks do nothing; start only calls an empty
 * reset.
 */
package com.solbelor.shooting2.game.level;

public class Level {

    public void setPause(boolean p) {

    }

    public void setVis(boolean visable) {

    }

    public void start() {
        reset();
    }

    public void hit(int x, int y, int power, int hitRate) {

    }

    public void resume() {

    }

    private void reset() {

    }
}
