/*
 * Keeps an ordered list of scenes with a name-to-index map, and passes the per-frame update, the
 * draw and every input event to the scenes in list order, index 0 first. One lazily created
 * instance is shared through getInstance; after destroy, the next getInstance builds a fresh
 * manager with no scenes. The map must mirror the list, so each reordering method moves the scene
 * in the list and then shifts the stored indices it displaced. onDraw applies the background color
 * and the one-time 2D GL setup lazily, and reset re-arms both for the next frame.
 */
package com.solbelor.glengine3d.engine.scene;

import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solbelor.glengine3d.debug.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class SceneManager
{

    private static SceneManager _manager;

    /**
     * Maps a scene name to its current index in _sceneList; addScene and the reorder methods keep
     * the two in step.
     */
    private HashMap<String, Integer> _sceneIdMap = new HashMap<String, Integer>();
    private ArrayList<BaseScene> _sceneList = new ArrayList<BaseScene>();

    private boolean _isInitGL3D = false;
    private boolean _isInitGL2D = false;

    private float _bgR;
    private float _bgG;
    private float _bgB;
    private float _bgAlpha;
    /**
     * Set whenever the color changes or reset runs; onDraw pushes the color to GL and clears it,
     * so glClearColor runs once per change.
     */
    boolean _needRefreshBgColor;

    private SceneManager()
    {
        // A new manager starts with an opaque white clear color, which also flags it for the first
        // onDraw.
        setBackgroundColor(1, 1, 1, 1);
    }

    // will init in next render
    public void reset()
    {
        _isInitGL3D = false;
        _isInitGL2D = false;
        _needRefreshBgColor = true;
    }

    public Scene2D createScene2D(String sceneName)
    {
        Scene2D scene = new Scene2D();
        addScene(scene, sceneName);
        return scene;
    }

    private void addScene(BaseScene scene, String sceneName)
    {
        // The new index is the list size before the add, e.g. 0 for the first scene; a duplicate
        // name repoints the name to the new scene, while the earlier scene stays in the list and
        // is still updated and drawn.
        _sceneIdMap.put(sceneName, _sceneList.size());
        _sceneList.add(scene);
    }

    public BaseScene getScene(String sceneName)
    {
        // An unknown name makes get return null, and unboxing that to an int throws
        // NullPointerException.
        return _sceneList.get(_sceneIdMap.get(sceneName));
    }

    public void moveTop(String sceneName)
    {
        int sceneId = _sceneIdMap.get(sceneName);
        // Moving the scene to index 0 makes it the first to be updated, drawn and given input;
        // e.g. moving C in [A,B,C] gives [C,A,B], so A and B go from 0,1 to 1,2.
        _sceneList.add(0, _sceneList.remove(sceneId));
        // Each scene it passed is now one index later.
        for (Map.Entry<String, Integer> entry : _sceneIdMap.entrySet())
        {
            if (entry.getValue() < sceneId)
            {
                entry.setValue(entry.getValue() + 1);
            }
        }

        _sceneIdMap.put(sceneName, 0);
    }

    public void moveUp(String sceneName)
    {
        int sceneId = _sceneIdMap.get(sceneName);

        if (sceneId > 0)
        {
            // Swaps the scene with the one just before it, e.g. moving C in [A,B,C] gives [A,C,B];
            // a scene already at index 0 stays put.
            _sceneList.add(sceneId - 1, _sceneList.remove(sceneId));
            // The scene it passed takes its old index.
            for (Map.Entry<String, Integer> entry : _sceneIdMap.entrySet())
            {
                if (entry.getValue() == sceneId - 1)
                {
                    entry.setValue(sceneId);
                }
            }
            _sceneIdMap.put(sceneName, sceneId - 1);
        }

    }

    public void showScene(String sceneName)
    {

    }

    public void onUpdate()
    {
        for (int i = 0; i < _sceneList.size(); i++)
        {
            _sceneList.get(i).onUpdate();
        }
    }

    /**
     * Set the default clear color.
     * 
     * @param r
     *            - R
     * @param g
     *            - G
     * @param b
     *            - B
     * @param alpha
     *            - alpha
     */
    public void setBackgroundColor(float r, float g, float b, float alpha)
    {
        Debug.print("set background" + r + ":" + g + ":" + b + ":" + alpha);
        _bgR = r;
        _bgG = g;
        _bgB = b;
        _bgAlpha = alpha;
        _needRefreshBgColor = true;
    }

    public void onDraw(GL10 gl)
    {
        if (_needRefreshBgColor)
        {
            gl.glClearColor(_bgR, _bgG, _bgB, _bgAlpha);
            _needRefreshBgColor = false;
        }
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        for (int i = 0; i < _sceneList.size(); i++)
        {
            BaseScene scene = _sceneList.get(i);

            // initGL runs once for the 2D scenes until reset.
            if (scene instanceof Scene2D && !_isInitGL2D)
            {
                scene.initGL(gl);
                _isInitGL2D = true;
                _isInitGL3D = false;
            }

            scene.onDraw(gl);
        }
    }

    public void onTouch(MotionEvent event)
    {
        for (int i = 0; i < _sceneList.size(); i++)
        {
            _sceneList.get(i).onTouch(event);
        }
    }

    public boolean onKeyEvent(KeyEvent event)
    {
        boolean handled = false;
        // Every scene sees the key event even after one has handled it; the result is true if any
        // scene returned true.
        for (int i = 0; i < _sceneList.size(); i++)
        {
            if (_sceneList.get(i).onKeyEvent(event))
            {
                handled = true;
            }
        }
        return handled;
    }

    public void onSensor(SensorEvent sensorEvent)
    {
        for (int i = 0; i < _sceneList.size(); i++)
        {
            _sceneList.get(i).onSensor(sensorEvent);
        }
    }

    public static void init()
    {
        if (_manager == null)
        {
            _manager = new SceneManager();
        }
    }

    public static SceneManager getInstance()
    {
        if (_manager == null)
        {
            init();
        }
        return _manager;

    }

    public static void destroy()
    {
        if (_manager != null)
        {
            _manager = null;
        }
    }
}
