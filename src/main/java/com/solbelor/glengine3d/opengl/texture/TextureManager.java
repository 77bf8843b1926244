package com.solbelor.glengine3d.opengl.texture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.texture.json.JsonDecodeUtil;
import com.solbelor.glengine3d.opengl.texture.json.TextureJsonObject;
import com.solbelor.glengine3d.opengl.texture.json.TextureObjectFromJsonFile;

import org.json.JSONException;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps every texture and puts it on the GPU. Bitmaps are decoded on the calling thread and
 * queued; the GL thread uploads the queue at the start of each frame (GLRender) and then notifies
 * the waiting loader. A loader off the GL thread waits in loadTexture/createTexture(Bitmap) until
 * its texture is uploaded; on the GL thread (or before there is a surface) nothing waits. After a
 * lost surface every texture is uploaded again, into the same Texture objects.
 */
public class TextureManager {
    private static TextureManager _manager;

    private final Object _lock = new Object();
    private ArrayList<Texture> _textures = new ArrayList<Texture>();
    private ArrayList<Texture> _loadQueue = new ArrayList<Texture>();
    private ArrayList<Texture> _recycleQueue = new ArrayList<Texture>();

    /** the thread that created the surface (GLRender.onSurfaceCreated) */
    private volatile Thread _glThread;

    private TextureManager() {
    }

    public static TextureManager getInstance() {
        if (_manager == null) {
            _manager = new TextureManager();
        }
        return _manager;
    }

    /**
     * Drops the instance (when the Activity goes); the next getInstance starts empty.
     */
    public static void destroy() {
        _manager = null;
    }

    // ---- loading, called by the program

    /**
     * Decodes a drawable (unscaled) and queues it. Off the GL thread it returns once the texture
     * is uploaded.
     */
    public Texture loadTexture(Resources res, int resId) {
        Bitmap bitmap = decode(res, resId);
        Texture tex = new Texture(bitmap.getWidth(), bitmap.getHeight());
        tex.resId = resId;
        tex.pending = bitmap;
        queue(tex);
        waitForUpload(tex);
        return tex;
    }

    /**
     * As loadTexture; the Bitmap is kept, as it is the only source for a reload.
     */
    public Texture createTexture(Bitmap bitmap) {
        Texture tex = new Texture(bitmap.getWidth(), bitmap.getHeight());
        tex.source = bitmap;
        tex.pending = bitmap;
        queue(tex);
        waitForUpload(tex);
        return tex;
    }

    /**
     * Uploads a drawable at once. GL thread only (the loading screen's textures).
     */
    public Texture createTexture(GL10 gl, Resources res, int resId) {
        Bitmap bitmap = decode(res, resId);
        Texture tex = new Texture(bitmap.getWidth(), bitmap.getHeight());
        tex.resId = resId;
        synchronized (_lock) {
            _textures.add(tex);
        }
        upload(gl, tex, bitmap);
        bitmap.recycle();
        return tex;
    }

    /**
     * A blank (transparent) texture, allocated by the next frame. The flag is the one Font
     * passes; it is not read.
     */
    public Texture createTexture(int width, int height, boolean blank) {
        Texture tex = new Texture(width, height);
        queue(tex);
        return tex;
    }

    /**
     * A blank (transparent) texture, allocated at once. GL thread only.
     */
    public Texture createTextureDirectToHardware(int width, int height, GL10 gl) {
        Texture tex = new Texture(width, height);
        synchronized (_lock) {
            _textures.add(tex);
        }
        upload(gl, tex, null);
        return tex;
    }

    /**
     * One region per frame of a TexturePacker hash file in the assets, keyed by frame name
     * without the image extension.
     */
    public HashMap<String, TextureRegion> loadAtlas(Context ctx, String asset, Texture tex) {
        TextureObjectFromJsonFile file;
        try {
            file = JsonDecodeUtil.getObjectFromJson(ctx, asset);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read atlas " + asset, e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("cannot read atlas " + asset, e);
        }
        HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
        for (int i = 0; i < file.list.size(); i++) {
            TextureJsonObject frame = file.list.get(i);
            // A rotated frame's w and h are its unrotated size; the region takes the size it has
            // in the texture (sideways).
            if (frame.rotated) {
                regions.put(frame.name, new TextureRegion(tex, frame.x, frame.y, frame.height, frame.width, true));
            } else {
                regions.put(frame.name, new TextureRegion(tex, frame.x, frame.y, frame.width, frame.height, false));
            }
        }
        return regions;
    }

    /**
     * loadAtlas for each asset with the texture at the same index, in one map.
     */
    public HashMap<String, TextureRegion> loadAtlases(Context ctx, String[] assets, Texture[] textures) {
        HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
        for (int i = 0; i < assets.length; i++) {
            regions.putAll(loadAtlas(ctx, assets[i], textures[i]));
        }
        return regions;
    }

    /**
     * The texture is deleted from the GPU after the current frame.
     */
    public void recycle(Texture tex) {
        synchronized (_lock) {
            _recycleQueue.add(tex);
        }
    }

    // ---- the GL thread (GLRender)

    /**
     * The calling thread is the GL thread: loads made on it do not wait.
     */
    public void setGLThread() {
        _glThread = Thread.currentThread();
    }

    public boolean hasBitmapForLoad() {
        synchronized (_lock) {
            return !_loadQueue.isEmpty();
        }
    }

    public void loadAllBitmapToHardware(GL10 gl) {
        ArrayList<Texture> list;
        synchronized (_lock) {
            list = new ArrayList<Texture>(_loadQueue);
            _loadQueue.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            Texture tex = list.get(i);
            upload(gl, tex, tex.pending);
            if (tex.pending != null && tex.pending != tex.source) {
                tex.pending.recycle();
            }
            tex.pending = null;
        }
    }

    /**
     * Wakes the loader waiting for its upload.
     */
    public void notifyCanLoadBitmap() {
        synchronized (_lock) {
            _lock.notifyAll();
        }
    }

    public boolean hasTextureForRecycle() {
        synchronized (_lock) {
            return !_recycleQueue.isEmpty();
        }
    }

    public void recycleTextures(GL10 gl) {
        ArrayList<Texture> list;
        synchronized (_lock) {
            list = new ArrayList<Texture>(_recycleQueue);
            _recycleQueue.clear();
            _textures.removeAll(list);
            _loadQueue.removeAll(list);
        }
        for (int i = 0; i < list.size(); i++) {
            Texture tex = list.get(i);
            if (tex.isLoaded()) {
                gl.glDeleteTextures(1, new int[] { tex.getId() }, 0);
                tex.setId(-1);
            }
        }
        // GL hands deleted ids out again.
        GLHelper.invalidateBoundTexture();
    }

    /**
     * The context is gone with its textures: mark them all not loaded (no GL call).
     */
    public void unLoadAllTextures() {
        synchronized (_lock) {
            for (int i = 0; i < _textures.size(); i++) {
                _textures.get(i).setId(-1);
            }
            _recycleQueue.clear();
        }
    }

    /**
     * Uploads again, under new ids, every texture that is not loaded and not waiting in the queue.
     */
    public void reloadAllTextures(GL10 gl, Resources res) {
        ArrayList<Texture> list = new ArrayList<Texture>();
        synchronized (_lock) {
            for (int i = 0; i < _textures.size(); i++) {
                Texture tex = _textures.get(i);
                if (!tex.isLoaded() && !_loadQueue.contains(tex)) {
                    list.add(tex);
                }
            }
        }
        GLHelper.invalidateBoundTexture();
        for (int i = 0; i < list.size(); i++) {
            Texture tex = list.get(i);
            if (tex.resId != 0) {
                Bitmap bitmap = decode(res, tex.resId);
                upload(gl, tex, bitmap);
                bitmap.recycle();
            } else {
                upload(gl, tex, tex.source);
            }
        }
    }

    // ---- inside

    private Bitmap decode(Resources res, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, opts);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode drawable " + resId);
        }
        return bitmap;
    }

    private void queue(Texture tex) {
        synchronized (_lock) {
            _textures.add(tex);
            _loadQueue.add(tex);
        }
    }

    private void waitForUpload(Texture tex) {
        synchronized (_lock) {
            while (!tex.isLoaded() && _glThread != null && Thread.currentThread() != _glThread) {
                try {
                    _lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * New id, linear filters (no mipmaps), clamped edges; a power-of-two image, transparent, with
     * the bitmap (if any) at its top-left.
     */
    private void upload(GL10 gl, Texture tex, Bitmap bitmap) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        GLHelper.bindTexture(gl, ids[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        if (bitmap != null && bitmap.getWidth() == tex.potWidth() && bitmap.getHeight() == tex.potHeight()) {
            GLHelper.texImage2D(gl, bitmap);
        } else {
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, tex.potWidth(), tex.potHeight(), 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.allocate(tex.potWidth() * tex.potHeight()));
            if (bitmap != null) {
                GLHelper.texSubImage2D(gl, 0, 0, bitmap);
            }
        }
        tex.setId(ids[0]);
    }
}
