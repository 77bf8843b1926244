/*
 * Shows one collectible bag sprite at a time and adds life when the player shoots it. turnTheBox
 * creates the sprite at one of four positions fixed for each level, attaches a BloodBagHandler as
 * its per-frame update, and sets _canShoot. hit checks the shot point against the sprite, floats a
 * text sprite away from the shot, adds 10 to Score.life and removes the bag. The _canShoot flag
 * links these methods: it stops a second bag from spawning while one is up, and it gates both hits
 * and pause forwarding. Outside code can also change it through setCanShoot.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.handler.BloodBagHandler;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;

public class BloodBagLayer extends GameNode2D {
    /**
     * This is the bag currently on screen, replaced by a new sprite each time turnTheBox spawns.
     */
    private Sprite2D _bloodBag;
    private int _levelIndex;

    /**
     * The flag is true from the moment a bag is placed until it is shot, or until setCanShoot
     * changes it.
     */
    private boolean _canShoot = false;
    private BloodBagHandler _bloodBagHandler;

    /**
     * Only the level index is kept; turnTheBox uses it to pick the table of positions.
     */
    public void init(GameNode2D parent, int levelIndex) {
        _levelIndex = levelIndex;
    }

    /**
     * Does nothing while a bag is already shootable. A level outside 0 to 3, or a slot outside 0
     * to 3, still adds the bag and makes it shootable, but leaves it at the sprite's default
     * position and scale. For example, level 1 slot 3 puts it at (700, 413) with scale 0.8.
     */
    public void turnTheBox(int slot) {
        if (!_canShoot) {
            _bloodBag = new Sprite2D(ResourcesManager.picture12, 181, 221, 55, 55);
            _bloodBagHandler = new BloodBagHandler(_bloodBag, this);
            // The handler is registered before the bag joins the node, so it is ready from the
            // bag's first update.
            _bloodBag.registeUpdate(_bloodBagHandler);
            addChild(_bloodBag);
            switch (_levelIndex) {
                case 0:
                    if (slot == 0) {
                        _bloodBag.moveTo(269, 188);
                        _bloodBag.scale(0.8f);
                    } else if (slot == 1) {
                        _bloodBag.moveTo(410, 136);
                        _bloodBag.scale(0.7f);
                    } else if (slot == 2) {
                        _bloodBag.moveTo(507, 75);
                        _bloodBag.scale(0.9f);
                    } else if (slot == 3) {
                        _bloodBag.moveTo(595, 164);
                        _bloodBag.scale(0.6f);
                    }
                    break;
                case 1:
                    if (slot == 0) {
                        _bloodBag.moveTo(229, 364);
                        _bloodBag.scale(0.9f);
                    } else if (slot == 1) {
                        _bloodBag.moveTo(311, 111);
                        _bloodBag.scale(0.6f);
                    } else if (slot == 2) {
                        _bloodBag.moveTo(547, 107);
                        _bloodBag.scale(0.7f);
                    } else if (slot == 3) {
                        _bloodBag.moveTo(700, 413);
                        _bloodBag.scale(0.8f);
                    }
                    break;
                case 2:
                    if (slot == 0) {
                        _bloodBag.moveTo(207, 167);
                        _bloodBag.scale(0.8f);
                    } else if (slot == 1) {
                        _bloodBag.moveTo(407, 181);
                        _bloodBag.scale(0.7f);
                    } else if (slot == 2) {
                        _bloodBag.moveTo(570, 230);
                        _bloodBag.scale(0.9f);
                    } else if (slot == 3) {
                        _bloodBag.moveTo(700, 300);
                        _bloodBag.scale(0.6f);
                    }
                    break;
                case 3:
                    if (slot == 0) {
                        _bloodBag.moveTo(289, 175);
                        _bloodBag.scale(0.9f);
                    } else if (slot == 1) {
                        _bloodBag.moveTo(420, 187);
                        _bloodBag.scale(0.8f);
                    } else if (slot == 2) {
                        _bloodBag.moveTo(520, 200);
                        _bloodBag.scale(0.6f);
                    } else if (slot == 3) {
                        _bloodBag.moveTo(701, 169);
                        _bloodBag.scale(0.7f);
                    }
                    break;
                default:
                    break;
            }
            // The flag is set only after the bag has been placed and added.
            _canShoot = true;
        }
    }

    public void hit(int x, int y, int hitRate) {
        // A shot collects the bag only on the first pass. That pass clears _canShoot, so the other
        // passes fall through.
        for (int i = 0; i < 4; i++) {
            if (_canShoot && _bloodBag.contains(x, y)) {
                final Sprite2D lifeText = new Sprite2D(ResourcesManager.picture12, 238, 237, 158, 20);
                addChild(lifeText);
                // The text moves at the shot's x, from y + 10 to y + 50, and removes itself when
                // the animation ends.
                Animation.getInstance().executeMove(lifeText, new int[]{20},
                        new float[]{x, y + 10, x, y + 50});
                lifeText.whenAnimationEnd(new AnimationEndListener() {

                    @Override
                    public void onAnimationEnd() {
                        lifeText.removeSelf();
                    }
                });
                // Each bag adds exactly 10 life, with no upper bound applied here.
                Score.life += 10;
                _bloodBag.removeSelf();
                _canShoot = false;
            }
        }
    }

    /**
     * turnTheBox spawns only while this is false, and hit and setPause act only while it is true.
     */
    public void setCanShoot(boolean canShoot) {
        this._canShoot = canShoot;
    }

    /**
     * This only forwards while a bag is shootable; _bloodBagHandler stays null until the first bag is created.
     */
    public void setPause(boolean p) {
        if (_canShoot) {
            _bloodBagHandler.setPause(p);
        }
    }
}
