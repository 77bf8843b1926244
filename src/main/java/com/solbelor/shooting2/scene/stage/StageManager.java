/*
 * Creates the five stages under one shared child node, after GameScene is initialized, and
 * attaches the GameScene root to that node after the stages. selectStage maps numbers 0 to 4 to
 * each stage's enter(), ignoring any other number.
 */
package com.solbelor.shooting2.scene.stage;

import android.content.Context;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.stage.GameScene;

public final class StageManager {
    public StageOne stageOne;
    public StageTwo stageTwo;
    public StageThree stageThree;
    public StageFour stageFour;
    public StageFiveScene stageFive;

    private GameNode2D root;

    public StageManager(GameNode2D scene, Context c) {
        this.root = scene.createChild();
        this.root.setCenter(427.0f, 240.0f);
        // GameScene is initialized with the context before any stage is built.
        GameScene.getInstance().initScene(c);
        this.stageOne = new StageOne(this.root);
        this.stageTwo = new StageTwo(this.root);
        this.stageThree = new StageThree(this.root);
        this.stageFour = new StageFour(this.root);
        this.stageFive = new StageFiveScene(this.root);
        // Added after the five stages, then centered at 0, 0 within this node, which is itself
        // centered at 427, 240.
        this.root.addChild(GameScene.getInstance().root);
        GameScene.getInstance().root.setCenter(0.0f, 0.0f);
    }

    /**
     * Numbers outside 0 to 4 fall to default and do nothing.
     */
    public final void selectStage(int stageNum) {
        switch (stageNum) {
            case 0:
                this.stageOne.enter();
                return;
            case 1:
                this.stageTwo.enter();
                return;
            case 2:
                this.stageThree.enter();
                return;
            case 3:
                this.stageFour.enter();
                return;
            case 4:
                this.stageFive.enter();
                return;
            default:
                return;
        }
    }
}
