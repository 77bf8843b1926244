/*
 * Builds ModelData meshes for a flat rectangle and a box, each as one frame of vertex coordinates,
 * an index list of triangles and texture coordinates.
 */
package com.solbelor.glengine3d.creater;

import com.solbelor.glengine3d.opengl.model.ModelData;

public class DataCreater {

	
	/**
	 * The rectangle lies in the z=0 plane from the origin to (xWidth, yWidth); indices 0-1-3 and
	 * 3-1-2 split it into two triangles sharing the 1-3 diagonal.
	 */
	public static ModelData creatFace(float xWidth, float yWidth) {
		float [] vertices=new float[]{
                0f , 0f, 0,//0-Bottom-left
                 0, yWidth,0,//1-Top-left
                xWidth, yWidth, 0,//2-Top-right
                xWidth, 0, 0//3-Bottom-right
		};
		
		short[] indices=new short[6];
		indices[0]=0;     indices[1]=1;   indices[2]=3;
     	indices[3]=3;     indices[4]=1;   indices[5]=2;

		ModelData res=new ModelData();
		res.setFrames(new float[][]{vertices});
		// Texture coordinates cover only 0.05 to 0.95 of the texture on each axis, one pair per
		// vertex in vertex order.
		res.setTextures(new float[]{
				0.05f,0.05f,//bottom-left
                0.05f,0.95f,//top-left
                0.95f,0.95f,//top-right
                0.95f,0.05f//bottom-right
		});
		res.setIndices(indices);
		return res;
	}
	
	
	/**
	 * The box is centred on the origin, so each axis runs from minus half to plus half the given
	 * size, e.g. width 4 gives x from -2 to 2; vertices 0-3 form the z=-height/2 face and 4-7 the
	 * z=+height/2 face.
	 */
	public static ModelData createBox(float xWidth, float yWidth,float height) {
		float [] vertices=new float[]{
                -xWidth /2f, -yWidth/2f,	-height/2f,//0-Bottom-left
                 xWidth /2f, -yWidth/2f,	-height/2f,//1-Bottom-right
                 xWidth /2f, yWidth/2f,		-height/2f,//2-Top-right
                -xWidth /2f, yWidth/2f,		-height/2f,//3-Top-left 
                
                -xWidth /2f, -yWidth/2f,	height/2f,//4-Bottom-left
                 xWidth /2f, -yWidth/2f,	height/2f,//5-Bottom-right
                 xWidth /2f, yWidth/2f,	    height/2f,//6-Top-right
                -xWidth /2f, yWidth/2f,	    height/2f,//7-Top-left 
		};
		
		// Six faces times two triangles times three indices gives 36 entries.
		short[] indices=new short[36];
		int i=0;
		//face front
		indices[i++]=0;     indices[i++]=1;   indices[i++]=3;
     	indices[i++]=3;     indices[i++]=1;   indices[i++]=2;
     	//face back
     	indices[i++]=4;     indices[i++]=5;   indices[i++]=7;
     	indices[i++]=7;     indices[i++]=5;   indices[i++]=6;
     	//face right
     	indices[i++]=1;     indices[i++]=2;   indices[i++]=5;
     	indices[i++]=5;     indices[i++]=2;   indices[i++]=6;
     	//face left
     	indices[i++]=3;     indices[i++]=0;   indices[i++]=7;
     	indices[i++]=7;     indices[i++]=0;   indices[i++]=4;
     	//face bottom
     	indices[i++]=0;     indices[i++]=1;   indices[i++]=4;
     	indices[i++]=4;     indices[i++]=1;   indices[i++]=5;
     	//face top
     	indices[i++]=2;     indices[i++]=3;   indices[i++]=6;
     	indices[i++]=6;     indices[i++]=3;   indices[i++]=7;
		
		ModelData res=new ModelData();
		res.setFrames(new float[][]{vertices});
		res.setTextures(new float[]{
				0,0,
                0,1,
                1,1,
                1,0
		});
		res.setIndices(indices);
		return res;
	}
}
