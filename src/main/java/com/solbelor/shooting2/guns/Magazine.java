/*
 * Tracks how many rounds a magazine sprite holds and shows the action stored in
 * Constant.ACTION_MAGAZINE_LEFTNUM at that count, so the array needs at least capacity + 1
 * entries. init sets the count without changing the action, while fill and shoot update it.
 */
package com.solbelor.shooting2.guns;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;

public class Magazine extends AnimitedSprite2D
{
	private int _capacity;
	private int _leftNum;
	
	public Magazine(FrameSequence2D[] sequences)
	{
		super(sequences);
	}
	
	/**
	 * 初始化子弹夹
	 **/
	public void init(int capacity)
	{
		_capacity = capacity;
		_leftNum = capacity;
	}

	/**
	 * 加载子弹
	 **/
	public void fill()
	{
		_leftNum = _capacity;
		this.setAction(Constant.ACTION_MAGAZINE_LEFTNUM[_capacity]);
	}
	
	/**
	 * 射击一次
	 **/
	public void shoot()
	{
		if( _leftNum > 0 ){
			_leftNum--;
		}
		// With no rounds left the count stays at 0 and action index 0 is set again.
		this.setAction(Constant.ACTION_MAGAZINE_LEFTNUM[_leftNum]);
	}
	
	public boolean isEmpty()
	{
		return _leftNum == 0;
	}
	
	
	/**
	 * 闪烁效果, 待实现
	 **/
	public void flashing()
	{
		
	}
}
