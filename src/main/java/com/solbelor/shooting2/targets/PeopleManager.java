/*
 * Builds and runs the nine pop-up people targets of the shooting scene. init creates their frame
 * sequences from regions of ResourcesManager.picture8, places each person with its fire sprite and
 * progress bar, attaches a PeopleHandler to each, and ends by calling start, which hides everyone
 * and puts them back at their rest positions. turnThePeople moves a person whose state is 0 into
 * view and, when that move ends, marks it shootable. hit then tests a shot point against every
 * shootable person, rolls against hitRate and updates the static combo count in Score. init must
 * run before any other method, because the people and handler arrays are filled there.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.PeopleHandler;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

import java.util.Random;

public class PeopleManager extends GameNode2D
{
    /**
     * Nine persons indexed 0 to 8; the index is also the fourth People constructor argument and
     * the case chosen in turnThePeople.
     */
    private People[]           _people          = new People[9];
    /**
     * Handed only to person 0 through initBloodLayer, and emptied by every call to start.
     */
    private BloodLayer         _bloodLayer      = new BloodLayer();

    private Random             _random          = new Random();
    private Combo              _combo;

    private RPScore            _rpScore;

    /**
     * One handler per person, paired by index; setPause reaches the people only through these.
     */
    private PeopleHandler[]    _peopleHandlers  = new PeopleHandler[10];

    /**
     * Shows blood at the shot point on each successful hit, separate from _bloodLayer.
     */
    private PeopleBloodLayer   _peopleBloodLayar;

    public void init(final Combo combo, final GameNode2D gnd,
            final Sprite2D middle, final Sprite2D front, final Sprite2D wall,
            final Sprite2D box1, final Sprite2D box2)
    {
        _combo = combo;
        _rpScore = new RPScore();
        _peopleBloodLayar = new PeopleBloodLayer();

        // Slot 0 holds the frame list passed with ACTION_PEOPLE_START, slot 1 the one passed with
        // ACTION_PEOPLE_HIT, and slot 2 the five rows passed with ACTION_PEOPLE_DIE; every row has
        // four floats.
        float[][][] peopleRegion = new float[3][][];
        float[][][] people2Region = new float[3][][];
        peopleRegion[0] = new float[][] {
                { 431f, 332f, 165f, 163f }
        };

        peopleRegion[1] = new float[][] {
                { 499f, 2f, 165f, 163f }
        };
        // The die list opens on the same row as the hit list, {499, 2, 165, 163}, so death starts
        // from the hit frame.
        peopleRegion[2] = new float[][] {
                { 499f, 2f, 165f, 163f },
                { 336f, 167f, 165f, 163f },
                { 332f, 2f, 165f, 163f },
                { 169f, 209f, 165f, 163f },
                { 2f, 209f, 165f, 163f }
        };
        // Same three slots for the smaller 141 by 104 sprite used by persons 2 and 3; its die list
        // also opens on its hit row.
        people2Region[0] = new float[][] {
                { 646f, 167f, 141f, 104f }
        };

        people2Region[1] = new float[][] {
                { 598f, 273f, 141, 104 }
        };
        people2Region[2] = new float[][] {
                { 598f, 273f, 141, 104 },
                { 503f, 167f, 141, 104 },
                { 288f, 374f, 141, 104 },
                { 145f, 374f, 141, 104 },
                { 2f, 374f, 141, 104 }
        };

        // Both fire lists alternate a larger region with the row {62, 473, 4, 4}, four rows in
        // all; fire1 goes to the tall-sprite persons and fire2 to persons 2 and 3.
        float[][] fire1Region = new float[][] {
                { 2f, 458f, 19, 21 },
                { 62f, 473f, 4, 4 },
                { 21f, 458f, 19, 21 },
                { 62f, 473f, 4, 4 }
        };
        float[][] fire2Region = new float[][] {
                { 40f, 458f, 22, 20f },
                { 62f, 473f, 4, 4 },
                { 62f, 458f, 22, 20f },
                { 62f, 473f, 4, 4 }
        };

        // Each person gets its own FrameSequence2D objects, built from the shared region arrays:
        // seven sets for the tall sprite and two for the short one.
        FrameSequence2D[][] peopleFS = new FrameSequence2D[7][4];
        FrameSequence2D[][] people2FS = new FrameSequence2D[2][4];
        for (int i = 0; i < 7; i++)
        {
            peopleFS[i][0] = new FrameSequence2D(ResourcesManager.picture8,
                    peopleRegion[0], Constant.ACTION_PEOPLE_START);
            // The int arrays give one value per row: {4} for the single hit row and {2, 3, 3, 3,
            // 3} for the five die rows.
            peopleFS[i][1] = new FrameSequence2D(ResourcesManager.picture8,
                    peopleRegion[1], Constant.ACTION_PEOPLE_HIT, new int[] { 4 });
            peopleFS[i][2] = new FrameSequence2D(ResourcesManager.picture8,
                    peopleRegion[2], Constant.ACTION_PEOPLE_DIE, new int[] {
                            2, 3, 3, 3, 3
                    });
        }
        for (int i = 0; i < 2; i++)
        {
            people2FS[i][0] = new FrameSequence2D(ResourcesManager.picture8,
                    people2Region[0], Constant.ACTION_PEOPLE_START);
            people2FS[i][1] = new FrameSequence2D(ResourcesManager.picture8,
                    people2Region[1], Constant.ACTION_PEOPLE_HIT, new int[] { 4 });
            people2FS[i][2] = new FrameSequence2D(ResourcesManager.picture8,
                    people2Region[2], Constant.ACTION_PEOPLE_DIE, new int[] {
                            2, 3, 3, 3, 3
                    });
        }

        // Arguments: the person's frame set, a scale matching its later scale call (1.4 here and
        // in scaleSelf), 1 for the tall sprite set or 2 for the short one, the index, the shared
        // RPScore and Combo, and its fire regions.
        _people[0] = new People(
                peopleFS[0], 1.4f, 1, 0, _rpScore, _combo, fire1Region);
        _people[1] = new People(
                peopleFS[1], 0.9f, 1, 1, _rpScore, _combo, fire1Region);
        _people[2] = new People(
                people2FS[0], 1f, 2, 2, _rpScore, _combo, fire2Region);
        _people[3] = new People(
                people2FS[1], 0.7f, 2, 3, _rpScore, _combo, fire2Region);
        
        _people[4] = new People(
                peopleFS[2], 0.67f, 1, 4, _rpScore, _combo, fire1Region);
        _people[5] = new People(
                peopleFS[3], 0.7f, 1, 5, _rpScore, _combo, fire1Region);
        _people[6] = new People(
                peopleFS[4], 0.83f, 1, 6, _rpScore, _combo, fire1Region);
        _people[7] = new People(
                peopleFS[5], 0.87f, 1, 7, _rpScore, _combo, fire1Region);
        _people[8] = new People(
                peopleFS[6], 1f, 1, 8, _rpScore, _combo, fire1Region);

        // Each person, its fire sprite and its progress bar are added to gnd, not to this node;
        // fire and bar start hidden, and the bar is shown once a turn-in move ends.
        for (int i = 0; i < 9; i++)
        {
            _peopleHandlers[i] = new PeopleHandler(_people[i]);
            _people[i].registeUpdate(_peopleHandlers[i]);

            gnd.addChild(_people[i]);
            gnd.addChild(_people[i].fire);
            gnd.addChild(_people[i].progressBar);
            _people[i].fire.setVisible(false);
            _people[i].progressBar.setVisible(false);
        }
        
        gnd.addChild(_peopleBloodLayar);

        // Each person gets a rest position, a scale and a moveDownTo call with one of the scenery
        // sprites passed to init; person 8 gets only a position. start sets the same positions
        // again.
        _people[0].moveTo(72, 210);
        _people[0].scaleSelf(1.4f);
        _people[0].moveDownTo(box1);
        
        
        _people[1].moveTo(182, 274);
        _people[1].scale(0.9f);
        _people[1].moveDownTo(wall);
        
        _people[2].moveTo(416, 237);
        _people[2].scaleSelf(1f);
        _people[2].moveDownTo(box2);
        
        _people[3].moveTo(456, 275);
        _people[3].scaleSelf(0.7f);
        _people[3].moveDownTo(middle);
        
        _people[4].moveTo(439, 275);
        _people[4].scaleSelf(0.67f);
        _people[4].moveDownTo(middle);
        
        _people[5].moveTo(566, 275);
        _people[5].scaleSelf(0.7f);
        _people[5].moveDownTo(middle);
        
        _people[6].moveTo(646, 222);
        _people[6].scaleSelf(0.83f);
        _people[6].moveDownTo(front);
        
        _people[7].moveTo(695, 287);
        _people[7].scaleSelf(0.87f);
        _people[7].moveDownTo(middle);
        
        _people[8].moveTo(859, 200);
            
        _people[0].fire.moveTo(172.4f, 303.1f);
        _people[1].fire.moveTo(255.4f, 339.85f);
        _people[2].fire.moveTo(362.5f, 261.5f);
        
        _people[3].fire.moveTo(526.75f, 291.23f);
        _people[4].fire.moveTo(489.72f, 316.56f);
        _people[5].fire.moveTo(544.20f, 318.55f);
        
        _people[6].fire.moveTo(581.28f, 284.525f);
        _people[7].fire.moveTo(646.92f, 332.195f);
        _people[8].fire.moveTo(756.0f, 266.5f);
        
        
        // Bars sit at or just beside their fire spots, e.g. person 0 fire at 172.4, 303.1 and bar
        // at 172.4, 306.1, three units further down the y axis.
        _people[0].progressBar.moveTo(172.4f, 306.1f);
        _people[1].progressBar.moveTo(255.4f, 342.85f);
        _people[2].progressBar.moveTo(362.5f, 271.5f);
        
        _people[3].progressBar.moveTo(527.75f, 294.23f);
        _people[4].progressBar.moveTo(489.72f, 316.56f);
        _people[5].progressBar.moveTo(544.20f, 318.55f);
        
        _people[6].progressBar.moveTo(581.28f, 284.525f);
        _people[7].progressBar.moveTo(648.92f, 335.195f);
        _people[8].progressBar.moveTo(756.0f, 266.5f);
        
        
        // Only person 0 is linked to _bloodLayer.
        _people[0].initBloodLayer(_bloodLayer);

        // Combo, score popups and blood layer join gnd after all the people.
        gnd.addChild(_combo);
        gnd.addChild(_rpScore);
        gnd.addChild(_bloodLayer);

        // A freshly built scene begins from the same hidden, reset layout as a restart.
        start();
    }

    /**
     * Resets a round: empties _bloodLayer, hides each person, calls its start and puts it back at
     * its rest point. That point is also the first point of its turn-in move, minus the ViewPort
     * and ViewPort2 offsets.
     */
    public void start()
    {
        _bloodLayer.removeAll();
        for (int i = 0; i < 9; i++)
        {
            _people[i].setVisible(false);
            _people[i].start();
        }
        
        
        _people[0].moveTo(72, 210);
        _people[1].moveTo(182, 274);
        _people[2].moveTo(416, 237);
        _people[3].moveTo(456, 275);
        _people[4].moveTo(439, 275);
        _people[5].moveTo(566, 275);
        _people[6].moveTo(646, 222);
        _people[7].moveTo(695, 287);
        _people[8].moveTo(859, 200);
    }

    /**
     * Applies one shot at x, y to every shootable person. The loop never breaks, so overlapping
     * zones can all be hit by one shot, each with its own roll. hitRate works as a percent:
     * nextInt(100) yields 0 to 99, so hitRate 70 passes on 70 of 100 rolls, 0 never passes and 100
     * or more always passes.
     */
    public void hit(final int x, final int y, int power, final int hitRate)
    {
        boolean isShooted = false;

        for (int i = 0; i < 9; i++)
        {
            if (_people[i].canShoot == true)
            {
                // Zone 0 means the point is outside. A non-zero zone also scales the damage, e.g.
                // power 5 with zone 2 deals 10.
                final int zone = _people[i].getHitZone(x, y);
                if (zone != 0)
                {
                    if (hitRate > _random.nextInt(100))
                    {
                        _people[i].setAction(Constant.ACTION_PEOPLE_HIT);
                        _peopleBloodLayar.show(x, y, _people[i].getRate());
                        _people[i].hit(zone, x, y, power * zone);
                        isShooted = true;
                    }
                    else
                    {
                        // A failed roll only shows a miss marker at the point; it does not reset
                        // Score.comboCount.
                        _rpScore.showMissing(x, y);
                    }
                }
            }
        }

        // The combo grows by one per shot that hit anyone, however many people it hit; from count
        // 2 onward the number is shown and comboPlusScore runs, e.g. a second hitting shot in a
        // row moves 1 to 2 and shows 2.
        if (isShooted)
        {
            Score.comboCount++;
            if (Score.comboCount >= 2)
            {
                _combo.showNum(Score.comboCount);
                _combo.comboPlusScore();
            }
        }
    }

    /**
     * Returns true for every state except 5, the state set while a person is moving in;
     * turnThePeople itself still acts only from state 0. i must be 0 to 8.
     */
    public boolean canThePeopleTurn(int i)
    {
        return _people[i].state != 5;
    }

    /**
     * Starts the turn-in of person i only if its state is 0: resets the bar, sets the start
     * action, marks state 5, shows the person at full colour and moves it from its rest point to
     * an end point, both shifted by the ViewPort and ViewPort2 offsets.
     */
    public void turnThePeople(int i)
    {
        if (_people[i].state == 0)
        {
            _people[i].progressBar.setAction(Constant.ACTION_FIRE[0]);
            _people[i].setAction(Constant.ACTION_PEOPLE_START);
            _people[i].state = 5;
            _people[i].setVisible(true);
            _people[i].setRGBA(1, 1, 1, 1);
            switch (i)
            {
            case 0:
                // With both left and top offsets at 0, person 0 moves from 72, 210 to 150, 210,
                // that is 78 units along x at a fixed y; the int array {10} is passed alongside
                // the single pair of points.
                Animation.getInstance()
                        .executeMove(
                                _people[0],
                                new int[] { 10 },
                                new float[] {
                                        72 + ViewPort.left + ViewPort2.left,
                                        210 + ViewPort.top + ViewPort2.top,

                                        150 + ViewPort.left + ViewPort2.left,
                                        210 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 1:
                Animation.getInstance()
                        .executeMove(
                                _people[1],
                                new int[] { 10 },
                                new float[] {
                                        182 + ViewPort.left + ViewPort2.left,
                                        274 + ViewPort.top + ViewPort2.top,

                                        241 + ViewPort.left + ViewPort2.left,
                                        280 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 2:
                Animation.getInstance()
                        .executeMove(
                                _people[2],
                                new int[] { 10 },
                                new float[] {
                                        416 + ViewPort.left + ViewPort2.left,
                                        237 + ViewPort.top + ViewPort2.top,

                                        360 + ViewPort.left + ViewPort2.left,
                                        238 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 3:
                Animation.getInstance()
                        .executeMove(
                                _people[3],
                                new int[] { 10 },
                                new float[] {
                                        456 + ViewPort.left + ViewPort2.left,
                                        275 + ViewPort.top + ViewPort2.top,

                                        525 + ViewPort.left + ViewPort2.left,
                                        275 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 4:
                Animation.getInstance()
                        .executeMove(
                                _people[4],
                                new int[] { 10 },
                                new float[] {
                                        439 + ViewPort.left + ViewPort2.left,
                                        275 + ViewPort.top + ViewPort2.top,

                                        479 + ViewPort.left + ViewPort2.left,
                                        272 + ViewPort.top + ViewPort2.top
                                });
                break;
                 
            case 5:
                Animation.getInstance()
                        .executeMove(
                                _people[5],
                                new int[] { 10 },
                                new float[] {
                                        566 + ViewPort.left + ViewPort2.left,
                                        275 + ViewPort.top + ViewPort2.top,

                                        530 + ViewPort.left + ViewPort2.left,
                                        272 + ViewPort.top + ViewPort2.top
                                });
                break;
                
                
            case 6:
                Animation.getInstance()
                        .executeMove(
                                _people[6],
                                new int[] { 10 },
                                new float[] {
                                        646 + ViewPort.left + ViewPort2.left,
                                        222 + ViewPort.top + ViewPort2.top,

                                        568 + ViewPort.left + ViewPort2.left,
                                        228 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 7:
                Animation.getInstance()
                        .executeMove(
                                _people[7],
                                new int[] { 10 },
                                new float[] {
                                        695 + ViewPort.left + ViewPort2.left,
                                        287 + ViewPort.top + ViewPort2.top,

                                        633 + ViewPort.left + ViewPort2.left,
                                        277 + ViewPort.top + ViewPort2.top
                                });
                break;
            case 8:
                Animation.getInstance()
                        .executeMove(
                                _people[8],
                                new int[] { 10 },
                                new float[] {
                                        859 + ViewPort.left + ViewPort2.left,
                                        200 + ViewPort.top + ViewPort2.top,

                                        740 + ViewPort.left + ViewPort2.left,
                                        200 + ViewPort.top + ViewPort2.top
                                });
                break;

            }
            // When the move ends the person becomes shootable: state 1, canShoot true, bar visible
            // at full colour and reset to ACTION_FIRE[0]. Until then state stays 5, so
            // canThePeopleTurn returns false for it.
            _people[i].whenAnimationEnd(new AnimationEndListener()
            {
                @Override
                public void onAnimationEnd()
                {
                    _people[i].state = 1;
                    _people[i].canShoot = true;
                    _people[i].progressBar.setVisible(true);
                    _people[i].setRGBA(1, 1, 1, 1);
                    _people[i].progressBar.setAction(Constant.ACTION_FIRE[0]);
                }
            });
        }
    }

    /**
     * Forwards the flag to each handler; handlers exist only after init has run.
     */
    public void setPause(final boolean pause)
    {
        for (int i = 0; i < 9; i++)
        {
            _peopleHandlers[i].setPause(pause);
        }
    }
}
