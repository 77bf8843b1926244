/*
 * Collects a frame's draw requests into a world queue and a HUD queue, then replays each queue
 * through applyToGL and empties it. Consecutive batched textures that share GL status and texture
 * id are merged into one pooled AtlasTexture. Any other kind of insert, or a queue switch, sets a
 * flag that forces the next batched texture to start a new atlas. Draw elements come from pools
 * that grow by one when none is free and are released together by free. One shared instance is
 * created lazily.
 */
package com.solbelor.glengine3d.opengl.drawable;

import com.solbelor.glengine3d.math.geom.RectF;
import com.solbelor.glengine3d.opengl.drawable.atlas.AtlasStaticTexture;
import com.solbelor.glengine3d.opengl.drawable.atlas.AtlasTexture;
import com.solbelor.glengine3d.opengl.drawable.polytex.PolyTexDrawElement;
import com.solbelor.glengine3d.opengl.drawable.primitive.ShapeDrawElement;
import com.solbelor.glengine3d.opengl.extention.TexDrawElement;
import com.solbelor.glengine3d.opengl.modify.FPath;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.status.GLStatus;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.utils.Pool;

import javax.microedition.khronos.opengles.GL10;

public class DrawManager
{
	private DrawQuene _quene = new DrawQuene();
	private DrawQuene _hudQuene = new DrawQuene();

	/** if need to interup current batch */
	private boolean _isBatchInterupt = false;
	/**
	 * Sets how many atlases the constructor puts in the pool; changing it affects only instances
	 * created afterwards.
	 */
	public static int DEFAULT_START_ATLAS_SIZE = 10;

	public static final int OPITION_HUD = 1;
	public static final int OPITION_WORLD = 2;

	/** current option */
	private int _currentOpition = OPITION_WORLD;

	private Pool<TexDrawElement> _texDrawPool = new Pool<TexDrawElement>();
	private Pool<AtlasTexture> _atlasPool = new Pool<AtlasTexture>();
	private Pool<ShapeDrawElement> _shapePool = new Pool<ShapeDrawElement>();
	private Pool<PolyTexDrawElement> _polyTexDrawPool = new Pool<PolyTexDrawElement>();

	/**
	 * The atlas the next batched texture may join; it is null before the first batched insert and
	 * after free.
	 */
	private AtlasTexture _currentAtlas;

	private static DrawManager _manager = null;

	/**
	 * Returns true only when a current atlas exists, no interrupt has happened since the last
	 * batched insert, its GL status equals the request's, and its id matches or is unset. Null is
	 * tested first so that the later checks can dereference the atlas.
	 */
	private boolean check(TextureRegion region, GLStatus status)
	{

		// if current atlas is null,return false ,as need to insert new one
		if (_currentAtlas == null)
		{
			return false;
		}
		// if the batch is interrupted ,return false
		if (_isBatchInterupt)
		{
			return false;
		}
		if (!checkStatus(status))
		// if status is not the same,return false
		{
			return false;
		}
		// if id is different and current atlas id is not init id ,return false
		if (!checkId(region))
		{
			return false;
		}
		return true;
	}

	private boolean checkId(TextureRegion region)
	{
		// An atlas whose id is still -1 accepts a region of any id.
		return ((region.id() == _currentAtlas.id()) || (_currentAtlas.id() == -1));
	}

	private boolean checkStatus(GLStatus status)
	{
		return _currentAtlas.status().isEqual(status);
	}

	public void insertShape(RectF size, Modify2D modify)
	{
		insertShape(size, modify, this._currentOpition);
	}

	public void insertShape(RectF size, Modify2D modify, int opition)
	{
		DrawQuene quene = null;
		if (opition == OPITION_HUD)
		{
			quene = _hudQuene;
		}
		else if (opition == OPITION_WORLD)
		{
			quene = _quene;
		}
		else
		{
			throw new IllegalArgumentException("illegal opition");
		}

		// The pool grows by one element only when none is free.
		if (_shapePool.isAllBusy())
		{
			_shapePool.add(new ShapeDrawElement());
		}
		ShapeDrawElement e = _shapePool.getFreeElement();
		e.setShape(size, modify);
		quene.drawList.add(e);
		// The shape is queued after the current atlas, so a later batched texture must not join
		// that atlas, or it would be drawn before the shape.
		_isBatchInterupt = true;
	}

	public void insertPolyTex(TextureRegion region, Modify2D modify, FPath path, short[] indices, int opition)
	{

		DrawQuene quene = null;
		if (opition == OPITION_HUD)
		{
			quene = _hudQuene;
		}
		else if (opition == OPITION_WORLD)
		{
			quene = _quene;
		}
		else
		{
			throw new IllegalArgumentException("illegal opition");
		}

		if (_polyTexDrawPool.isAllBusy())
		{
			_polyTexDrawPool.add(new PolyTexDrawElement(20));
		}
		PolyTexDrawElement e = _polyTexDrawPool.getFreeElement();
		e.set(region, modify, path, indices);
		quene.drawList.add(e);
		_isBatchInterupt = true;
	}

	public void insertPolyTex(TextureRegion region, Modify2D modify, FPath path, short[] indices)
	{
		insertPolyTex(region, modify, path, indices, this._currentOpition);
	}

	public void insertTexture(TextureRegion region, Modify2D modify)
	{
		insertTexture(region, modify, this._currentOpition);
	}

	public void insertTexture(TextureRegion region, Modify2D modify, int opition)
	{

		DrawQuene quene = null;
		if (opition == OPITION_HUD)
		{
			quene = _hudQuene;
		}
		else if (opition == OPITION_WORLD)
		{
			quene = _quene;
		}
		else
		{
			throw new IllegalArgumentException("illegal opition");
		}

		// drawMode values other than 1 and 2 queue nothing and leave the batch flag unchanged.
		switch (modify.drawMode)
		{
		case 1: // batched into an atlas
			// A new atlas is taken when joining fails, the current one is full or is in the other
			// queue. It is added to the queue once, and later textures are appended to it in place.
			if (!check(region, modify.status) || _currentAtlas.isFull() || !quene.drawList.contains(_currentAtlas))
			{
				if (_atlasPool.isAllBusy())
				{
					_atlasPool.add(new AtlasTexture());
				}
				_currentAtlas = _atlasPool.getFreeElement();
				_currentAtlas.insertTexture(region, modify);
				quene.drawList.add(_currentAtlas);
			}
			else
			{
				_currentAtlas.insertTexture(region, modify);
			}
			// Clearing the flag lets the next batched texture join this atlas.
			_isBatchInterupt = false;
			break;
		case 2: // drawn on its own

			if (_texDrawPool.isAllBusy())
			{
				_texDrawPool.add(new TexDrawElement());
			}
			TexDrawElement e = _texDrawPool.getFreeElement();

			e.set(region, modify);
			quene.drawList.add(e);
			_isBatchInterupt = true;
			break;
		}
	}

	public void switchOpition()
	{
		if (_currentOpition == OPITION_HUD)
		{
			_currentOpition = OPITION_WORLD;
		}
		else if (_currentOpition == OPITION_WORLD)
		{
			_currentOpition = OPITION_HUD;
		}
		// Forces a new atlas after a switch, so a batch never spans both queues.
		_isBatchInterupt = true;
	}

	public void insertStaticTex(AtlasStaticTexture tex)
	{
		_isBatchInterupt = true;
		// Always goes to the world queue, whatever the current option.
		_quene.drawList.add(tex);
	}

	public void onDrawHud(GL10 gl)
	{
		DrawQuene quene = _hudQuene;

		for (int i = 0; i < quene.drawList.size(); i++)
		{
			quene.drawList.get(i).applyToGL(gl);
		}
		// The queue is emptied after drawing, so each insert is drawn once.
		quene.clear();
	}

	public void onDraw(GL10 gl)
	{
		DrawQuene quene = _quene;

		for (int i = 0; i < quene.drawList.size(); i++)
		{
			quene.drawList.get(i).applyToGL(gl);
		}
		quene.clear();
	}

	public void free()
	{
		_texDrawPool.freeAll();
		_atlasPool.freeAll();
		_shapePool.freeAll();
		_polyTexDrawPool.freeAll();
		// Dropping the reference stops later batched inserts from appending to an atlas that has
		// been returned to its pool.
		_currentAtlas = null;
	}

	private DrawManager()
	{
		for (int i = 0; i < DEFAULT_START_ATLAS_SIZE; i++)
		{
			_atlasPool.add(new AtlasTexture());
		}
	}

	public static void init()
	{
		// Creates the instance if it is absent; getInstance does the same, so calling init first
		// is optional.
		if (_manager == null)
		{
			_manager = new DrawManager();
		}
	}

	public static DrawManager getInstance()
	{
		if (_manager == null)
		{
			_manager = new DrawManager();
		}
		return _manager;
	}

	public static void destroy()
	{
		if (_manager != null)
		{
			// Only drops the reference; the next getInstance builds a fresh manager with empty
			// queues and pools.
			_manager = null;
		}
	}
}
