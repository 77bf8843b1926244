/*
 * Acts as a GL10/GL11 context that keeps no state and draws nothing. glGenTextures hands out names
 * from a counter starting at 1, and glGetString and glGetIntegerv(GL_MAX_TEXTURE_SIZE) answer from
 * the constants below. Each other call returns at once, with queries answering false or 0 or
 * leaving the caller's array as it was.
 */
package com.solbelor.stubs.gl;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1.x renderer (GL10/GL11), for tests and the launcher, which
 * play the GL thread themselves. It hands out texture ids (glGenTextures), answers glGetString
 * (an OpenGL ES 1.1 renderer without the draw_texture extension) and glGetIntegerv
 * (GL_MAX_TEXTURE_SIZE 2048), and keeps nothing else: every other call does nothing and draws
 * nothing.
 */
public class StubGL implements GL10, GL11 {
    public static final String EXTENSIONS = "GL_OES_vertex_buffer_object GL_OES_point_size_array";
    public static final String VERSION = "OpenGL ES-CM 1.1";
    public static final String RENDERER = "StubGL";
    public static final String VENDOR = "stand-in";
    public static final int MAX_TEXTURE_SIZE = 2048;

    /**
     * Starts at 1, as GL reserves 0 for the default texture; glDeleteTextures does not give names
     * back, so ids only grow.
     */
    private int _nextTextureId = 1;

    public boolean glIsBuffer(int a0) {
        return false;
    }

    /**
     * False even right after glEnable of the same capability, unlike real GL, since nothing is
     * kept.
     */
    public boolean glIsEnabled(int a0) {
        return false;
    }

    /**
     * False even for a name from glGenTextures that was bound, where real GL answers true.
     */
    public boolean glIsTexture(int a0) {
        return false;
    }

    /**
     * Always 0 (GL_NO_ERROR): bad arguments, which real GL flags, never raise an error here.
     */
    public int glGetError() {
        return 0;
    }

    public String glGetString(int name) {
        switch (name) {
        case GL_EXTENSIONS:
            return EXTENSIONS;
        case GL_VERSION:
            return VERSION;
        case GL_RENDERER:
            return RENDERER;
        case GL_VENDOR:
            return VENDOR;
        // An unknown name gives an empty string here, where real GL returns null.
        default:
            return "";
        }
    }

    public void glActiveTexture(int a0) {
    }

    public void glAlphaFunc(int a0, float a1) {
    }

    public void glAlphaFuncx(int a0, int a1) {
    }

    public void glBindBuffer(int a0, int a1) {
    }

    public void glBindTexture(int a0, int a1) {
    }

    public void glBlendFunc(int a0, int a1) {
    }

    public void glBufferData(int a0, int a1, Buffer a2, int a3) {
    }

    public void glBufferSubData(int a0, int a1, int a2, Buffer a3) {
    }

    public void glClear(int a0) {
    }

    public void glClearColor(float a0, float a1, float a2, float a3) {
    }

    public void glClearColorx(int a0, int a1, int a2, int a3) {
    }

    public void glClearDepthf(float a0) {
    }

    public void glClearDepthx(int a0) {
    }

    public void glClearStencil(int a0) {
    }

    public void glClientActiveTexture(int a0) {
    }

    public void glClipPlanef(int a0, float[] a1, int a2) {
    }

    public void glClipPlanef(int a0, FloatBuffer a1) {
    }

    public void glClipPlanex(int a0, int[] a1, int a2) {
    }

    public void glClipPlanex(int a0, IntBuffer a1) {
    }

    public void glColor4f(float a0, float a1, float a2, float a3) {
    }

    public void glColor4ub(byte a0, byte a1, byte a2, byte a3) {
    }

    public void glColor4x(int a0, int a1, int a2, int a3) {
    }

    public void glColorMask(boolean a0, boolean a1, boolean a2, boolean a3) {
    }

    public void glColorPointer(int a0, int a1, int a2, int a3) {
    }

    public void glColorPointer(int a0, int a1, int a2, Buffer a3) {
    }

    public void glCompressedTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, Buffer a7) {
    }

    public void glCompressedTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
    }

    public void glCopyTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
    }

    public void glCopyTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
    }

    public void glCullFace(int a0) {
    }

    public void glDeleteBuffers(int a0, int[] a1, int a2) {
    }

    public void glDeleteBuffers(int a0, IntBuffer a1) {
    }

    public void glDeleteTextures(int a0, int[] a1, int a2) {
    }

    public void glDeleteTextures(int a0, IntBuffer a1) {
    }

    public void glDepthFunc(int a0) {
    }

    public void glDepthMask(boolean a0) {
    }

    public void glDepthRangef(float a0, float a1) {
    }

    public void glDepthRangex(int a0, int a1) {
    }

    public void glDisable(int a0) {
    }

    public void glDisableClientState(int a0) {
    }

    public void glDrawArrays(int a0, int a1, int a2) {
    }

    public void glDrawElements(int a0, int a1, int a2, int a3) {
    }

    public void glDrawElements(int a0, int a1, int a2, Buffer a3) {
    }

    public void glEnable(int a0) {
    }

    public void glEnableClientState(int a0) {
    }

    public void glFinish() {
    }

    public void glFlush() {
    }

    public void glFogf(int a0, float a1) {
    }

    public void glFogfv(int a0, float[] a1, int a2) {
    }

    public void glFogfv(int a0, FloatBuffer a1) {
    }

    public void glFogx(int a0, int a1) {
    }

    public void glFogxv(int a0, int[] a1, int a2) {
    }

    public void glFogxv(int a0, IntBuffer a1) {
    }

    public void glFrontFace(int a0) {
    }

    public void glFrustumf(float a0, float a1, float a2, float a3, float a4, float a5) {
    }

    public void glFrustumx(int a0, int a1, int a2, int a3, int a4, int a5) {
    }

    /**
     * Writes no names, so the caller's array keeps what it held, unlike real GL.
     */
    public void glGenBuffers(int a0, int[] a1, int a2) {
    }

    public void glGenBuffers(int a0, IntBuffer a1) {
    }

    /**
     * On a fresh object, n = 2 at offset 0 writes 1 and 2, and the next call starts at 3; a
     * negative n writes nothing and sets no error.
     */
    public void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            textures[offset + i] = _nextTextureId++;
        }
    }

    public void glGenTextures(int n, IntBuffer textures) {
        for (int i = 0; i < n; i++) {
            textures.put(textures.position() + i, _nextTextureId++);
        }
    }

    public void glGetBooleanv(int a0, boolean[] a1, int a2) {
    }

    public void glGetBooleanv(int a0, IntBuffer a1) {
    }

    public void glGetBufferParameteriv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetBufferParameteriv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetClipPlanef(int a0, float[] a1, int a2) {
    }

    public void glGetClipPlanef(int a0, FloatBuffer a1) {
    }

    public void glGetClipPlanex(int a0, int[] a1, int a2) {
    }

    public void glGetClipPlanex(int a0, IntBuffer a1) {
    }

    public void glGetFixedv(int a0, int[] a1, int a2) {
    }

    public void glGetFixedv(int a0, IntBuffer a1) {
    }

    public void glGetFloatv(int a0, float[] a1, int a2) {
    }

    public void glGetFloatv(int a0, FloatBuffer a1) {
    }

    /**
     * Answers only GL_MAX_TEXTURE_SIZE; for any other pname, params is left unchanged, where real
     * GL writes the value.
     */
    public void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GL_MAX_TEXTURE_SIZE) {
            params[offset] = MAX_TEXTURE_SIZE;
        }
    }

    public void glGetIntegerv(int pname, IntBuffer params) {
        if (pname == GL_MAX_TEXTURE_SIZE) {
            params.put(params.position(), MAX_TEXTURE_SIZE);
        }
    }

    public void glGetLightfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glGetLightfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glGetLightxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetLightxv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetMaterialfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glGetMaterialfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glGetMaterialxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetMaterialxv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetPointerv(int a0, Buffer[] a1) {
    }

    public void glGetTexEnviv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetTexEnviv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetTexEnvxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetTexEnvxv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetTexParameterfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glGetTexParameterfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glGetTexParameteriv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetTexParameteriv(int a0, int a1, IntBuffer a2) {
    }

    public void glGetTexParameterxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glGetTexParameterxv(int a0, int a1, IntBuffer a2) {
    }

    public void glHint(int a0, int a1) {
    }

    public void glLightModelf(int a0, float a1) {
    }

    public void glLightModelfv(int a0, float[] a1, int a2) {
    }

    public void glLightModelfv(int a0, FloatBuffer a1) {
    }

    public void glLightModelx(int a0, int a1) {
    }

    public void glLightModelxv(int a0, int[] a1, int a2) {
    }

    public void glLightModelxv(int a0, IntBuffer a1) {
    }

    public void glLightf(int a0, int a1, float a2) {
    }

    public void glLightfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glLightfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glLightx(int a0, int a1, int a2) {
    }

    public void glLightxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glLightxv(int a0, int a1, IntBuffer a2) {
    }

    public void glLineWidth(float a0) {
    }

    public void glLineWidthx(int a0) {
    }

    public void glLoadIdentity() {
    }

    public void glLoadMatrixf(float[] a0, int a1) {
    }

    public void glLoadMatrixf(FloatBuffer a0) {
    }

    public void glLoadMatrixx(int[] a0, int a1) {
    }

    public void glLoadMatrixx(IntBuffer a0) {
    }

    public void glLogicOp(int a0) {
    }

    public void glMaterialf(int a0, int a1, float a2) {
    }

    public void glMaterialfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glMaterialfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glMaterialx(int a0, int a1, int a2) {
    }

    public void glMaterialxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glMaterialxv(int a0, int a1, IntBuffer a2) {
    }

    public void glMatrixMode(int a0) {
    }

    public void glMultMatrixf(float[] a0, int a1) {
    }

    public void glMultMatrixf(FloatBuffer a0) {
    }

    public void glMultMatrixx(int[] a0, int a1) {
    }

    public void glMultMatrixx(IntBuffer a0) {
    }

    public void glMultiTexCoord4f(int a0, float a1, float a2, float a3, float a4) {
    }

    public void glMultiTexCoord4x(int a0, int a1, int a2, int a3, int a4) {
    }

    public void glNormal3f(float a0, float a1, float a2) {
    }

    public void glNormal3x(int a0, int a1, int a2) {
    }

    public void glNormalPointer(int a0, int a1, int a2) {
    }

    public void glNormalPointer(int a0, int a1, Buffer a2) {
    }

    public void glOrthof(float a0, float a1, float a2, float a3, float a4, float a5) {
    }

    public void glOrthox(int a0, int a1, int a2, int a3, int a4, int a5) {
    }

    public void glPixelStorei(int a0, int a1) {
    }

    public void glPointParameterf(int a0, float a1) {
    }

    public void glPointParameterfv(int a0, float[] a1, int a2) {
    }

    public void glPointParameterfv(int a0, FloatBuffer a1) {
    }

    public void glPointParameterx(int a0, int a1) {
    }

    public void glPointParameterxv(int a0, int[] a1, int a2) {
    }

    public void glPointParameterxv(int a0, IntBuffer a1) {
    }

    public void glPointSize(float a0) {
    }

    public void glPointSizePointerOES(int a0, int a1, Buffer a2) {
    }

    public void glPointSizex(int a0) {
    }

    public void glPolygonOffset(float a0, float a1) {
    }

    public void glPolygonOffsetx(int a0, int a1) {
    }

    public void glPopMatrix() {
    }

    public void glPushMatrix() {
    }

    /**
     * Leaves the buffer unchanged, where real GL copies framebuffer pixels into it.
     */
    public void glReadPixels(int a0, int a1, int a2, int a3, int a4, int a5, Buffer a6) {
    }

    public void glRotatef(float a0, float a1, float a2, float a3) {
    }

    public void glRotatex(int a0, int a1, int a2, int a3) {
    }

    public void glSampleCoverage(float a0, boolean a1) {
    }

    public void glSampleCoveragex(int a0, boolean a1) {
    }

    public void glScalef(float a0, float a1, float a2) {
    }

    public void glScalex(int a0, int a1, int a2) {
    }

    public void glScissor(int a0, int a1, int a2, int a3) {
    }

    public void glShadeModel(int a0) {
    }

    public void glStencilFunc(int a0, int a1, int a2) {
    }

    public void glStencilMask(int a0) {
    }

    public void glStencilOp(int a0, int a1, int a2) {
    }

    public void glTexCoordPointer(int a0, int a1, int a2, int a3) {
    }

    public void glTexCoordPointer(int a0, int a1, int a2, Buffer a3) {
    }

    public void glTexEnvf(int a0, int a1, float a2) {
    }

    public void glTexEnvfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glTexEnvfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glTexEnvi(int a0, int a1, int a2) {
    }

    public void glTexEnviv(int a0, int a1, int[] a2, int a3) {
    }

    public void glTexEnviv(int a0, int a1, IntBuffer a2) {
    }

    public void glTexEnvx(int a0, int a1, int a2) {
    }

    public void glTexEnvxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glTexEnvxv(int a0, int a1, IntBuffer a2) {
    }

    public void glTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
    }

    public void glTexParameterf(int a0, int a1, float a2) {
    }

    public void glTexParameterfv(int a0, int a1, float[] a2, int a3) {
    }

    public void glTexParameterfv(int a0, int a1, FloatBuffer a2) {
    }

    public void glTexParameteri(int a0, int a1, int a2) {
    }

    public void glTexParameteriv(int a0, int a1, int[] a2, int a3) {
    }

    public void glTexParameteriv(int a0, int a1, IntBuffer a2) {
    }

    public void glTexParameterx(int a0, int a1, int a2) {
    }

    public void glTexParameterxv(int a0, int a1, int[] a2, int a3) {
    }

    public void glTexParameterxv(int a0, int a1, IntBuffer a2) {
    }

    public void glTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
    }

    public void glTranslatef(float a0, float a1, float a2) {
    }

    public void glTranslatex(int a0, int a1, int a2) {
    }

    public void glVertexPointer(int a0, int a1, int a2, int a3) {
    }

    public void glVertexPointer(int a0, int a1, int a2, Buffer a3) {
    }

    public void glViewport(int a0, int a1, int a2, int a3) {
    }
}
