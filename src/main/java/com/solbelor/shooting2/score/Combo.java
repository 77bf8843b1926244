/*
 * Shows the running combo count as a label plus digit sprites, and adds bonus points at fixed
 * combo counts. showNum pops the new number in with a move-and-scale animation. When that
 * animation ends, the static Score.comboCount is copied into the resting number and the label is
 * shifted to fit its digit count. numDisappear hides all three sprites.
 */
package com.solbelor.shooting2.score;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.resources.ResourcesManager;

public class Combo extends GameNode2D{
	private Sprite2D _textCombo;
	private TextSprite _oldCombo;
	private TextSprite _newCombo;
	/**
	 * True while no pop animation runs; showNum starts a new one only then.
	 */
	private boolean _isFinish=true;
	private Object lock=new Object();
	
	public  Combo(){    
		
		_textCombo=createSprite(ResourcesManager.picture1,0,170,59,15);
		_textCombo.scale(1.8f);
		_textCombo.setVisible(false);
		_textCombo.moveTo(133, 270);
		
		// Ten digit cells, each 22 wide at x = i*22 by default, so cell 3 sits at 66; cells 1, 4
		// and 9 get their own offsets and widths below.
		float[][] textRegion=new float[10][];
		for (int i=0;i<10;i++){
			textRegion[i]=new float[]{i*22,186,22,38};
		}
		textRegion[1]=new float[]{22,186,21,38};
		textRegion[4]=new float[]{89,186,20,38};
		textRegion[9]=new float[]{199,186,21,38};
		_oldCombo=createText(ResourcesManager.picture1,textRegion,"1234567890");
		_newCombo=createText(ResourcesManager.picture1,textRegion,"1234567890");
		_oldCombo.scale(1.5f);
		_newCombo.scale(1.5f);
		_newCombo.setVisible(false);
		_oldCombo.setVisible(false);
	}
	
	public void  showNum(int n){
		synchronized(lock){
		_textCombo.setVisible(true);
		_newCombo.setVisible(true);
		_newCombo.setText(String.valueOf(n));
		_oldCombo.moveTo(40, 280);
		// While an animation runs, further calls only change the shown text; the pending end
		// handler later shows comboCount, not n.
		if(_isFinish){
			Animation.getInstance().executeMove(_newCombo, new int[]{10}, new float[]{15,200,40,280});
			Animation.getInstance().executeScale(_newCombo, new int[]{10}, new float[]{2.5f,1});
			_isFinish=false;
			_newCombo.whenAnimationEnd(new AnimationEndListener() {
				
				@Override
				public void onAnimationEnd() {
					_isFinish=true;
					_oldCombo.setVisible(true);
					_oldCombo.setText(String.valueOf(Score.comboCount));
					_newCombo.setVisible(false);
					// The label shifts 30 per extra digit: 7 gives 133, 42 gives 163 and 512 gives
					// 193, while 1000 or more leaves it where it was.
					if(Score.comboCount<10){
						_textCombo.moveTo(133, 270);
						
					}else if(Score.comboCount>=10&&Score.comboCount<100){
						_textCombo.moveTo(163, 270);
						
					}else if(Score.comboCount>=100&&Score.comboCount<1000){
						_textCombo.moveTo(193, 270);
						
					}
				}
			} );
		}
		}
	}
			public void numDisappear(){
				_textCombo.setVisible(false);
				_newCombo.setVisible(false);
				_oldCombo.setVisible(false);
			}
	    /**
	     * Pays only at exact counts, so a count of 30 adds 8 and 31 adds nothing; calling twice at
	     * the same count pays twice.
	     */
	    public void comboPlusScore(){
		    if(Score.comboCount==10){
				Score.plusScore(5);
			}else if(Score.comboCount==30){
				Score.plusScore(8);
			}else if(Score.comboCount==50){
				Score.plusScore(10);
			}else if(Score.comboCount==80){
				Score.plusScore(15);
			}else if(Score.comboCount==100){
				Score.plusScore(20);
			}
	    }
	
    
   
}
