/*
 * Flying target that springs toward a random spot in one of five screen areas, tilts with its
 * horizontal speed, takes hits on three polygon parts and plays a death animation when its hit
 * points run out. The static occupied array, guarded by lock, records which areas are held so that
 * airplanes pick different ones; area index 5 means no area is held. launch sets state 1 and picks
 * a target, and each update call moves the airplane and moves state 1 to 2 on arrival, or state 5
 * to 0 once home. returnHome sets state 5, applyDamage sets 6, and land and stop reset to 0 and
 * free the held area.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.math.geometry.Point;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.TurretController;
import com.solbelor.shooting2.resource.Resources;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.ShakeOffset;
import com.solbelor.shooting2.feedback.SoundEffects;

import java.util.Random;

/**
 * The Class AirplaneTarget.
 */
public final class AirplaneTarget extends GameNode2D
{
	
	/** The occupied spots. */
	public static boolean[]		occupied;

	/** The lock. */
	private static Object lock = new Object();
	
	/** The spawn areas. */
	public static Rect[]	spawnAreas	= new Rect[] {
		new Rect(191, 289, 477, 460),
		new Rect(618, 299, 853, 460), 
		new Rect(582, 214, 752, 345),
		new Rect(418, 66, 611, 231),
		new Rect(60, 134, 230, 326) 
	};
	
	/** The angle limit. */
	public static int angleLimit = 5;
	
	/** The max speed. */
	public static int maxSpeed = 24;
	
	/** The hit radius sq. */
	public static int hitRadiusSq = 30;
	
	/** The current x. */
	public float posX;

	/** The current y. */
	public float posY;

	/**
	 * Tilt in degrees, set by update from velX and clamped to plus or minus 35; hitPart rotates
	 * touch points by this same angle.
	 */
	public double angle;

	/** Whether the airplane can be hit. */
	public boolean	active = false;

	/** Whether the airplane has been shot down. */
	private boolean	destroyed = false;

	/** The random. */
	private Random	random = new Random();

	/** The target x. */
	private float targetX;

	/** The target y. */
	private float targetY;

	/** The vel x. */
	public float velX = 0.0F;

	/** The vel y. */
	public float velY = 0.0F;

	/** The friction. */
	public float friction = 0.0800F;

	/** The spring k. */
	public float springK = 0.0080F;

	/** The damping. */
	public boolean damping = true;

	/** The current area. */
	private int currentArea = 5;
	
	/**
	 * Scratch point reused by every hitPart call, so its contents are overwritten each time.
	 */
	public Point	localPoint	= new Point();
	/**
	 * One polygon per part, in partIndices row order; hitPart reports a hit on entry k as k + 1.
	 */
	public HitPolygon[] hitShapes = new HitPolygon[3];
	
	public Sprite2D	body;
	private AnimitedSprite2D[]	wings;
	
	/**
	 * Used to push the home position off past the spawn point, and to shrink and offset the random
	 * target range in pickNewTarget.
	 */
	private int halfWidth, halfHeight;
	private int hp;
	/**
	 * Score kind passed to GameData.addScore and the score popup: 3 for type 1, 4 for any other
	 * type.
	 */
	private int kind;

	/** 0 idle, 1 flying to target, 2 at target, 5 flying home, 6 shot down. */
	public int state;
	/**
	 * Start and return point, derived in the constructor from the x and y arguments.
	 */
	private int homeX, homeY;

	/**
	 * Each row lists indices into partPoints, stored as floats and cast to int in buildHitShapes.
	 */
	public float[][] partIndices;
	public float[][] partPoints;
	
	public AnimitedSprite2D deathSprite;

	/**
	 * Instantiates a new airplane target.
	 *
	 * @param atlas the atlas
	 * @param type the type
	 * @param x the x
	 * @param y the y
	 */
	public AirplaneTarget(TextureRegion atlas, int type, int x, int y)
	{
		occupied = new boolean[5];
		
		body = new Sprite2D(atlas);

		// Wings are ignored in hit detection
		this.wings = new AnimitedSprite2D[2];

		float[][] wingFrameRects = new float[][] {
				{ 317, 404, 99, 99 },
				{ 400, 330, 1, 1 },
				{ 274, 303, 99, 99 },
				{ 400, 330, 1, 1 },
				{ 216, 404, 99, 99 },
				{ 400, 330, 1, 1 },
				{ 173, 303, 99, 99 },
				{ 400, 330, 1, 1 }
		};

		// Each wing gets its own FrameSequence2D instance built from the same rects and counts,
		// rather than sharing one.
		FrameSequence2D leftWingFrames = new FrameSequence2D(Resources.wingTexture, wingFrameRects, new Action(0),
				new int[] { 1, 2, 1, 2, 1, 2, 1, 2 });
		
		
		FrameSequence2D rightWingFrames = new FrameSequence2D(Resources.wingTexture, wingFrameRects, new Action(0),
		new int[] { 1, 2, 1, 2, 1, 2, 1, 2 });
		
		
		this.wings[0] = new AnimitedSprite2D(new FrameSequence2D[] { leftWingFrames });
		this.wings[1] = new AnimitedSprite2D(new FrameSequence2D[] { rightWingFrames });
		
		addChild(this.body);
		addChild(this.wings[0]);
		addChild(this.wings[1]);
		

		// Type 1 derives its half extents from the body size times 0.8, plus 1; other types use
		// fixed sizes of 167 by 130.
		if (type == 1)
		{
			this.wings[0].reMoveTo(-100.0F, -7.0F);
			this.wings[1].reMoveTo(100.0F, -7.0F);
			this.halfWidth = ((int) (this.body.getWidth() * 0.8F) + 1);
			this.halfHeight = ((int) (this.body.getHeight() * 0.8F) + 1);
			
			this.hp = 1000;
			
			this.partIndices = HitShapeData.partOrderFront;
			this.partPoints = HitShapeData.pointsFront;
			this.kind = 3;
		}
		else
		{
			this.wings[0].reMoveTo(-100.0F, -23.0F);
			this.wings[1].reMoveTo(100.0F, -23.0F);
			this.halfWidth = 167;
			this.halfHeight = 130;
			
			this.hp = 1000;
			
			this.partIndices = HitShapeData.partOrderBack;
			this.partPoints = HitShapeData.pointsBack;
			this.kind = 4;
		}
		
		// Home is moved a half extent further out on the side of the point where x lies, relative
		// to 427: x = 600 gives homeX = 600 + halfWidth, while x = 427 gives 427 - halfWidth. The
		// y test against 240 works the same way.
		if (x - 427 > 0)
		{
			this.homeX = (x + this.halfWidth);
		}
		else
		{
			this.homeX = (x - this.halfWidth);
		}
		if (y - 240 > 0)
		{
			this.homeY = (y + this.halfHeight);
		}
		else
		{
			this.homeY = (y - this.halfHeight);
		}
		
		// Must run after partIndices and partPoints are set above, because it reads them.
		this.buildHitShapes();
		this.hideWings();
		
		// Thirteen-frame death animation, kept hidden until applyDamage shows and plays it.
		FrameSequence2D deathAnimation = new FrameSequence2D(loadFrames("airbome"), Constants.shieldThreeThree);
		
		this.deathSprite = new AnimitedSprite2D(new FrameSequence2D[] { deathAnimation });
		addChild(this.deathSprite);
		
		this.deathSprite.setVisible(false);
		this.deathSprite.setScale(2.0F);
	}
	
	/**
	 * Looks up keys of the form source_1 to source_13 and stores key n at index n - 1.
	 */
	private static TextureRegion[] loadFrames(String source)
	{
		TextureRegion[] frames = new TextureRegion[13];
		int i;
		// frames 1-9 come from the first region map, 10-13 from the second
		for (i = 1; i < 10; i++)
		{
			frames[(i - 1)] = 
					Resources.mainRegions.get(new StringBuilder(String.valueOf(source)).append("_").append(i).toString());
		}
		for (; i < 14; i++)
		{
			frames[(i - 1)] = 
					Resources.extraRegions.get(new StringBuilder(String.valueOf(source)).append("_").append(i).toString());
		}
		return frames;
	}
	
	public final void showWings()
	{
		this.wings[0].setVisible(true);
		this.wings[1].setVisible(true);
	}
	
	public final void hideWings()
	{
		this.wings[0].setVisible(false);
		this.wings[1].setVisible(false);
	}

	/**
	 * Only the destination changes here; update keeps flying the airplane and sets state 0 once it
	 * reaches home.
	 */
	public final void returnHome()
	{
		this.state = 5;
		ShakeOffset.stop();
		
		this.targetX = this.homeX;
		this.targetY = this.homeY;
		this.state = 5;
		occupied[this.currentArea] = false;
		this.currentArea = 5;
	}

	/**
	 * pickNewTarget seeds posX and posY from the node's current position, so the flight starts
	 * wherever the node is. Hit points are reset to 1000 on every launch.
	 */
	public final void launch()
	{
		this.body.setVisible(true);
		setVisible(true);
		this.active = true;
		this.destroyed = false;
		this.state = 1;
		hideWings();
		pickNewTarget();
		
		this.hp = 1000;
	}
	
	/**
	 * Snaps the node home and hides it, freeing the held area if there is one.
	 */
	public final void land()
	{
		ShakeOffset.stop();
		this.state = 0;
		// An airplane shot down on its way home holds no spot (5).
		if (this.currentArea != 5)
		{
			occupied[this.currentArea] = false;
			this.currentArea = 5;
		}
		setPosition(this.homeX, this.homeY);
		
		this.deathSprite.setVisible(false);
		setVisible(false);
	}
	
	/**
	 * Unlike land, leaves the node where it is and also clears active and destroyed.
	 */
	public final void stop()
	{
		this.state = 0;
		if (this.currentArea != 5)
		{
			occupied[this.currentArea] = false;
			this.currentArea = 5;
		}
		this.destroyed = false;
		this.active = false;
		setVisible(false);
	}

	/**
	 * Pick new target.
	 */
	public final void pickNewTarget()
	{
		// update integrates from these fields, so they must match the node position before a new
		// flight starts.
		this.posX = getX();
		this.posY = getY();

		// occupied is shared by all instances, so the draw and the claim happen under the one
		// static lock.
		synchronized (lock)
		{
			int area = this.random.nextInt(5);
			// Rerolls until it draws a free area or the one already held, so an airplane never
			// blocks itself.
			while ((this.currentArea != area) && (occupied[area])) {
				area = this.random.nextInt(5);
			}
			// Claims the new area and then frees the old one, unless the old index is 5, which
			// holds nothing.
			if (this.currentArea != area) {
				occupied[area] = true;
				if (this.currentArea != 5) {
					occupied[this.currentArea] = false;
				}
				this.currentArea = area;
			}
			// nextInt needs a positive bound, so the area must be wider than halfWidth and taller
			// than halfHeight. For an area 300 wide with halfWidth 167, xRange is 133 and targetX
			// falls from left + 83 to left + 215.
			int xRange = spawnAreas[this.currentArea].right - spawnAreas[this.currentArea].left - this.halfWidth;
			int yRange = spawnAreas[this.currentArea].top - spawnAreas[this.currentArea].bottom - this.halfHeight;
			int xOffset = spawnAreas[this.currentArea].left + this.halfWidth / 2;

			this.targetX = (this.random.nextInt(xRange) + xOffset);

			this.targetY = (spawnAreas[this.currentArea].bottom + 
					this.halfHeight / 2 + this.random.nextInt(yRange));
		}
	}

	/**
	 * Update.
	 */
	public final void update()
	{
		// Position moves by the previous velocity first, then the spring pulls the velocity toward
		// the target: at a distance of 100 with springK 0.008, velocity grows by 0.8 per call.
		this.posX += this.velX;
		this.posY += this.velY;

		float distX = this.targetX - this.posX;
		float distY = this.targetY - this.posY;

		this.velX += distX * this.springK;
		this.velY += distY * this.springK;

		// Each axis is capped at 24 on its own, so diagonal speed can reach about 34.
		if (Math.abs(this.velX) > maxSpeed) {
			if (this.velX > 0.0F)
				this.velX = maxSpeed;
			else {
				this.velX = (-maxSpeed);
			}
		}
		
		if (Math.abs(this.velY) > maxSpeed) {
			if (this.velY > 0.0F)
				this.velY = maxSpeed;
			else {
				this.velY = (-maxSpeed);
			}
		}

		// When damping is on, friction 0.08 keeps 92 percent of the velocity on each call.
		if (this.damping) {
			this.velX += -this.velX * this.friction;
			this.velY += -this.velY * this.friction;
		}

		// tilt follows the horizontal speed, limited to 35 degrees
		this.angle = (Math.atan2(this.velX, 30.0D) * 180.0D / Math.PI);

		if (Math.abs(this.angle) > 35.0D) {
			if (this.angle > 0.0D)
				this.angle = 35.0D;
			else {
				this.angle = -35.0D;
			}
		}
		setPosition(this.posX, this.posY);
		// The node is rotated by the negated tilt angle.
		setRotateSelf(-(float) this.angle);

		// Distance is taken again after the move, so arrival is judged on the new position.
		distX = this.targetX - this.posX;
		distY = this.targetY - this.posY;
		// Arrival needs both a small tilt and a close position: a 5 degree tilt means |velX| up to
		// about 2.6 (atan2 with 30), and a squared distance under 30 means within about 5.5 px.
		if ((Math.abs(this.angle) <= angleLimit) 
				&& (distX * distX + distY * distY < hitRadiusSq))
		{
			if (this.state == 1)
			{
				this.state = 2;
			}
			else if (this.state == 5)
			{
				this.active = false;
				this.destroyed = false;
				this.state = 0;
			}
			// Friction is applied only outside the arrival zone; inside it, only the spring acts.
			this.damping = false;
		} else {
			this.damping = true;
		}
	}
	
	public final void placeAtHome()
	{
		setPosition(this.homeX, this.homeY);
	}
	
	/**
	 * The controller runs each frame while this airplane is visible and not paused.
	 */
	public final void setController(TurretController controller)
	{
		registeUpdate(controller);
	}
	
	/**
	 * Expects three rows in partIndices, one for each hitShapes entry.
	 */
	private void buildHitShapes()
	{
		for (int k = 0; k < 3; k++)
		{
			float[] indexRow = this.partIndices[k];
			
			HitPolygon shape = new HitPolygon();
			for (int i = 0; i < indexRow.length; i++)
			{
				int idx = (int) indexRow[i];
				
				float pointX = this.partPoints[idx][0];
				float pointY = this.partPoints[idx][1];
				
				shape.addPoint(pointX, pointY);
			}
			this.hitShapes[k] = shape;
		}
	}
	
	public final int hitPart(int inputX, int inputY)
	{
		// Moves the touch into the body's frame by subtracting the body position and dividing by
		// 0.8.
		this.localPoint.x = ((inputX - this.body.getX()) / 0.8F);
		this.localPoint.y = ((inputY - this.body.getY()) / 0.8F);
		Point point = this.localPoint;

		float rotRadians = (float) (this.angle * Math.PI / 180.0D);
		if (point == null) {
			point = new Point();
			point.x = 1.0F;
			point.y = 0.0F;
		}
		// Rotates the point by angle in radians, using the standard 2D rotation.
		float newX = (float) (point.x * Math.cos(rotRadians) - point.y * Math.sin(rotRadians));
		float newY = (float) (point.x * Math.sin(rotRadians) + point.y * Math.cos(rotRadians));
		point.x = newX;
		point.y = newY;

		// Adds half the body size divided by 0.8, so the point is measured from the same corner as
		// the HitShapeData tables.
		this.localPoint.x += this.body.getWidth() / 0.8F / 2.0F;
		this.localPoint.y += this.body.getHeight() / 0.8F / 2.0F;
		// Parts are tested in order and the first match wins, giving 1 to 3; 0 means no part was
		// hit.
		for (int checked = 0; checked < 3; checked++)
		{
			if (this.hitShapes[checked].contains(this.localPoint.x, this.localPoint.y))
			{
				return checked + 1;
			}
		}
		return 0;
	}
	
	/**
	 * Returns false only when inactive; any hit on an active airplane returns true, even if it
	 * survives.
	 */
	public final boolean applyDamage(int hitX, int hitY, int amount)
	{
		if (!this.active)
		{
			return false;
		}
		this.hp -= amount;
		if (this.hp <= 0)
		{
			// The destroyed flag makes the sound, popup and score run only once per kill.
			if (!this.destroyed)
			{
				this.state = 6;
				this.body.setVisible(false);
				this.deathSprite.setVisible(true);
				SoundEffects.playSoundWithVolume(11, 0.85F);
				this.deathSprite.setRotateSelf(this.random.nextInt(360));
				this.deathSprite.play(Constants.shieldThreeThree);
				hideWings();
				GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, this.kind, true);
				GameData.addScore(this.kind);
			}
			this.active = false;
			this.destroyed = true;
		}
		return true;
	}
}
