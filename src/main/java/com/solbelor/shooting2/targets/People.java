/*
 * Models one shootable person target that carries a fire sprite and a six-stage progress bar
 * sprite. hit() lowers life only while canShoot is set, and the first time life reaches zero it
 * plays the die action and awards the score. getHitZone tests a point against rectangles scaled by
 * _rate from left() and top(), with shapes that vary by _index. start() resets the fields, and
 * goBack() and die() then return the target to a fixed per-index spot, hide it and reset it. The
 * blood layer is static and shared by every instance, so initBloodLayer must run before any
 * showBlood call.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

import java.util.Random;

public class People extends AnimitedSprite2D {
    /**
     * Shared by all instances and set through any instance's initBloodLayer; showBlood calls it
     * directly, so it must be assigned first.
     */
    private static BloodLayer _bloodLayer;

    /**
     * Set on the kill so that further hits past zero life do not award the score again; start()
     * and die()'s callback clear it.
     */
    private boolean _isDead = false;
    public boolean canShoot = false;
    /**
     * In this class it is set to 4 on a kill and to 0 on each reset.
     */
    public int state = 0;
    private Random _random = new Random();
    /**
     * Last blood splash position, overwritten by every showBlood call.
     */
    private int _x = 0;
    private int _y = 0;

    /**
     * Cleared while die()'s fade runs and set again as the last step of its callback.
     */
    private boolean _canDie = true;

    public AnimitedSprite2D fire;
    public AnimitedSprite2D progressBar;

    private int _life;
    private Combo _combo;
    private RPScore _rpScore;
    private float _rate;
    private int _score;
    private int _index;

    public People(FrameSequence2D[] frameSequences, float rate, int score,
            int index, RPScore rpScore, Combo combo, float[][] fireRegion) {
        super(frameSequences);

        FrameSequence2D fireFS = new FrameSequence2D(
                ResourcesManager.picture11, fireRegion, new Action(0),
                new int[] { 2, 1, 2, 1 });
        fire = new AnimitedSprite2D(new FrameSequence2D[] { fireFS });

        // Six single-frame regions on picture9; entry i is paired with
        // Constant.ACTION_PROGRESS_BAR[i] below, so the two arrays must stay in the same order.
        float[][][] progressRegion = { { { 120, 439, 57, 57 } },
                { { 61, 439, 57, 57 } }, { { 2, 439, 57, 57 } },
                { { 965, 2, 57, 57 } }, { { 362, 421, 57, 57 } },
                { { 179, 439, 57, 57 } } };

        FrameSequence2D p0FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[0], Constant.ACTION_PROGRESS_BAR[0]);
        FrameSequence2D p1FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[1], Constant.ACTION_PROGRESS_BAR[1]);
        FrameSequence2D p2FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[2], Constant.ACTION_PROGRESS_BAR[2]);
        FrameSequence2D p3FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[3], Constant.ACTION_PROGRESS_BAR[3]);
        FrameSequence2D p4FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[4], Constant.ACTION_PROGRESS_BAR[4]);
        FrameSequence2D p5FS = new FrameSequence2D(ResourcesManager.picture9,
                progressRegion[5], Constant.ACTION_PROGRESS_BAR[5]);
        // The array order fixes which sequence index holds each progress stage.
        progressBar = new AnimitedSprite2D(new FrameSequence2D[] { p0FS, p1FS,
                p2FS, p3FS, p4FS, p5FS });

        _life = Constant.PEOPLE_LIFE;
        _combo = combo;
        _rpScore = rpScore;
        _rate = rate;
        _score = score;
        _index = index;
        // The bar uses the same scale that getHitZone applies to its hit boxes.
        progressBar.setScaleSelf(_rate);
    }

    public void initBloodLayer(BloodLayer bloodLayer) {
        _bloodLayer = bloodLayer;
    }

    public void showBlood() {
        int angle = _random.nextInt(360);
        // Scale falls in [0.3, 1.3), and angle in 0..359 degrees.
        float rate = _random.nextFloat() + 0.3f;

        // Each of the three blood variants gets its own random rectangle; for example, case 0
        // gives x = nextInt(784)+84, which is 84..867, and y = 82..481.
        switch (_random.nextInt(3)) {
        case 0:
            _x = _random.nextInt(784) + 84;
            _y = _random.nextInt(400) + 82;
            _bloodLayer.showBlood1(_x, _y, rate, angle);
            break;
        case 1:
            _x = _random.nextInt(754) + 100;
            _y = _random.nextInt(380) + 100;
            _bloodLayer.showBlood2(_x, _y, rate, angle);
            break;
        case 2:
            _x = _random.nextInt(734) + 120;
            _y = _random.nextInt(400) + 84;
            _bloodLayer.showBlood3(_x, _y, rate, angle);
            break;
        }
    }

    /**
     * Returns false only when the target is not shootable. Every accepted hit subtracts power,
     * even when life is already at or below zero.
     */
    public boolean hit(int zone, int x, int y, int power) {
        if (!canShoot)
            return false;

        _life = _life - power;
        // Any overshoot still kills; for example, life 1 hit with power 3 gives -2.
        if (_life <= 0) {
            if (!_isDead) {
                state = 4;
                fire.setVisible(false);
                setAction(Constant.ACTION_PEOPLE_DIE);

                // Scoring sits inside the !_isDead guard, so it runs once per life.
                _rpScore.show(x, y, _score, true);
                Score.plusScore(_score);
            }
            // After this, later hits return false until a reset sets canShoot again.
            canShoot = false;
            _isDead = true;
        }

        return true;
    }

    // Returns the hit zone: 3 head, 2 body, 1 leg, 0 none.
    public int getHitZone(int x, int y) {
        // Indexes 2 and 3 use smaller boxes. Each test is strict and uses y values below top().
        // Head is tested first, so it wins where it overlaps body: with rate 1, left 100 and top
        // 300, the point (170, 272) lies in both the head box (164..185, 270..292) and the body
        // box (160..188, 240..277), and it returns 3.
        if (_index == 2 || _index == 3) {
            if (x > left() + 64 * _rate && x < left() + 85 * _rate
                    && y < top() - 8 * _rate && y > top() - 30 * _rate) {
                return 3;
            }

            if (x > left() + 60 * _rate && x < left() + 88 * _rate
                    && y < top() - 23 * _rate && y > top() - 60 * _rate) {
                return 2;
            }

            // Index 2 has no leg box, so anything that misses head and body counts as no hit.
            if (_index == 2) {
                return 0;
            }

            if (x > left() + 58 * _rate && x < left() + 95 * _rate
                    && y < top() - 54 * _rate && y > top() - 102 * _rate) {
                return 1;
            }
        } else {
            // Every other index uses larger boxes; the head box runs from top() down to 23*rate
            // below it.
            if (x > left() + 90 * _rate && x < left() + 115 * _rate
                    && y < top() && y > top() - 23 * _rate) {
                return 3;
            }

            if (x > left() + 86 * _rate && x < left() + 131 * _rate
                    && y < top() - 21 * _rate && y > top() - 83 * _rate) {
                return 2;
            }

            // Index 7 has no leg zone.
            if (_index == 7) {
                return 0;
            }

            // Index 0's leg box is narrower (117..137) than the other indexes' box (82..137); both
            // span 80..160 below top().
            if (_index == 0) {
                if (x > left() + 117 * _rate && x < left() + 137 * _rate
                        && y < top() - 80 * _rate && y > top() - 160 * _rate) {
                    return 1;
                }
            } else {
                if (x > left() + 82 * _rate && x < left() + 137 * _rate
                        && y < top() - 80 * _rate && y > top() - 160 * _rate) {
                    return 1;
                }
            }
        }

        // Reached for points outside every box and for indexes without a matching zone.
        return 0;
    }

    /**
     * Also resets the global combo count and hides the combo number. It does not touch this
     * sprite's visibility or _canDie.
     */
    public void start() {
        Score.comboCount = 0;

        _combo.numDisappear();
        _life = Constant.PEOPLE_LIFE;
        state = 0;
        _isDead = false;
        canShoot = false;
        fire.setVisible(false);
        progressBar.setVisible(false);
    }

    /**
     * Resets, then moves from a per-index start point to an end point; each coordinate adds the
     * ViewPort and ViewPort2 offsets read at call time. An index outside 0..8 starts no move but
     * still registers the hide listener.
     */
    public void goBack() {
        start();
        switch (_index) {
        case 0:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] {
                            150 + ViewPort.left + ViewPort2.left,
                            210 + ViewPort.top + ViewPort2.top,
                            72 + ViewPort.left + ViewPort2.left,
                            210 + ViewPort.top + ViewPort2.top });
            break;
        case 1:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] {
                            241 + ViewPort.left + ViewPort2.left,
                            280 + ViewPort.top + ViewPort2.top,
                            182 + ViewPort.left + ViewPort2.left,
                            274 + ViewPort.top + ViewPort2.top });

            break;
        case 2:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 360 + ViewPort.left + ViewPort2.left,
                            238 + ViewPort.top + ViewPort2.top,
                            416 + ViewPort.left + ViewPort2.left,
                            237 + ViewPort.top + ViewPort2.top });

            break;
        case 3:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 525 + ViewPort.left + ViewPort2.left,
                            275 + ViewPort.top + ViewPort2.top,
                            456 + ViewPort.left + ViewPort2.left,
                            275 + ViewPort.top + ViewPort2.top });
            break;
        case 4:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 479 + ViewPort.left + ViewPort2.left,
                            272 + ViewPort.top + ViewPort2.top,
                            439 + ViewPort.left + ViewPort2.left,
                            275 + ViewPort.top + ViewPort2.top });
            break;
        case 5:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 530 + ViewPort.left + ViewPort2.left,
                            272 + ViewPort.top + ViewPort2.top,
                            566 + ViewPort.left + ViewPort2.left,
                            275 + ViewPort.top + ViewPort2.top });
            break;
        case 6:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 568 + ViewPort.left + ViewPort2.left,
                            228 + ViewPort.top + ViewPort2.top,
                            646 + ViewPort.left + ViewPort2.left,
                            222 + ViewPort.top + ViewPort2.top });

            break;
        case 7:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 633 + ViewPort.left + ViewPort2.left,
                            277 + ViewPort.top + ViewPort2.top,
                            695 + ViewPort.left + ViewPort2.left,
                            287 + ViewPort.top + ViewPort2.top });
            break;
        case 8:
            Animation.getInstance().executeMove(this, new int[] { 10 },
                    new float[] { 740 + ViewPort.left + ViewPort2.left,
                            200 + ViewPort.top + ViewPort2.top,
                            859 + ViewPort.left + ViewPort2.left,
                            200 + ViewPort.top + ViewPort2.top });
            break;
        }

        // When the move finishes, the sprite is hidden, which ends the retreat.
        whenAnimationEnd(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                setVisible(false);
            }
        });
    }

    /**
     * _canDie blocks a second die() until the fade callback has finished.
     */
    public void die() {
        if (_canDie) {
            _canDie = false;
            // Three RGBA keys over two segments of 5 and 25: the colour stays opaque for the first
            // segment, then alpha fades to 0.
            Animation.getInstance().executeColor(
                    this,
                    new int[] { 5, 25 },
                    new float[][] { { 1, 1, 1, 1 }, { 1, 1, 1, 1 },
                            { 1, 1, 1, 0 } });
            whenAnimationEnd(new AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // Snaps to the same end point that goBack() moves to for each index, so the
                    // target ends in the same place either way.
                    switch (_index) {
                    case 0:
                        moveTo(72 + ViewPort.left + ViewPort2.left, 210
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 1:
                        moveTo(182 + ViewPort.left + ViewPort2.left, 274
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 2:
                        moveTo(416 + ViewPort.left + ViewPort2.left, 237
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 3:
                        moveTo(456 + ViewPort.left + ViewPort2.left, 275
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 4:
                        moveTo(439 + ViewPort.left + ViewPort2.left, 275
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 5:
                        moveTo(566 + ViewPort.left + ViewPort2.left, 275
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 6:
                        moveTo(646 + ViewPort.left + ViewPort2.left, 222
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 7:
                        moveTo(695 + ViewPort.left + ViewPort2.left, 287
                                + ViewPort.top + ViewPort2.top);
                        break;
                    case 8:
                        moveTo(859 + ViewPort.left + ViewPort2.left, 200
                                + ViewPort.top + ViewPort2.top);
                        break;
                    }

                    // Repeats start()'s field resets but leaves Score.comboCount and the combo
                    // display untouched.
                    People.this.state = 0;
                    People.this.canShoot = false;
                    People.this._isDead = false;
                    People.this._life = Constant.PEOPLE_LIFE;

                    People.this.setAction(Constant.ACTION_PEOPLE_START);
                    // The fade left alpha at 0, so full colour must be restored before the target
                    // can be shown again.
                    People.this.setRGBA(1, 1, 1, 1);
                    People.this.setVisible(false);
                    // Done last, so that a die() called during the reset steps is still ignored.
                    People.this._canDie = true;
                }
            });
        }
    }

    public float getRate() {
        // Indexes 2 and 3 report a scale 0.4 smaller; for example, a rate of 1.0 returns 0.6.
        if (_index == 2 || _index == 3) {
            return _rate - 0.4f;
        }

        return _rate;
    }
}
