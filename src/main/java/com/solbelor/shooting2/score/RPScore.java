/*
 * Spawns floating labels as children of this node. show pairs a sign cell with a score cell, and
 * showMissing shows a single miss label. Each sprite moves up by 30 from its start and removes
 * itself when its move animation ends, so repeated calls stack independent labels.
 */
package com.solbelor.shooting2.score;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.resources.ResourcesManager;

public class RPScore extends GameNode2D{
	public  void show(float x,float y,int score,boolean isPlus){	
		    // score picks the cell at 82 + score*11, so a score of 3 gives 115.
		    final Sprite2D scoreText=new Sprite2D(ResourcesManager.picture1,82+score*11,170,11,11);
		    final Sprite2D rpTextFinal;
		     Sprite2D  rpText;
		    
		    // isPlus selects the cell at x=71, otherwise the one at x=60.
		    if(isPlus==true){
		    	  rpText=new Sprite2D(ResourcesManager.picture1,71,170,11,11);
		    }else{
		    	  rpText=new Sprite2D(ResourcesManager.picture1,60,170,11,11);
		    }
		    
		    // A final copy, so the end handler can reference the sprite chosen in the branch.
		    rpTextFinal=rpText;
		    addChild(rpText);
		    addChild(scoreText);
		    rpText.scale(1.5f);scoreText.scale(1.5f);
		    
		    Animation.getInstance().executeMove(scoreText, new int[]{20}, new float[]{x,5+y,x,35+y});
		    // The sign sits 14 left of the digit and moves in step with it; only the digit's end
		    // handler removes both.
		    Animation.getInstance().executeMove(rpText, new int[]{20}, new float[]{x-14,5+y,x-14,35+y});
		    scoreText.whenAnimationEnd(new AnimationEndListener() {
				
				@Override
				public void onAnimationEnd() {
					scoreText.removeSelf();
					rpTextFinal.removeSelf();
				}
			});
	}
	public void showMissing(float x, float y){
		 final Sprite2D missText=new Sprite2D(ResourcesManager.picture11,2,481,63,21);
		 addChild(missText);
		 Animation.getInstance().executeMove(missText, new int[]{20}, new float[]{x,10+y,x,40+y});
		 missText.whenAnimationEnd(new AnimationEndListener() {
			
			@Override
			public void onAnimationEnd() {
				missText.removeSelf();
			}
		});
	}
    
}
