/*
 * Holds run and saved score state in static fields shared across the game. initScore loads each
 * level's best score and the gold from default preferences, init resets the current run, and the
 * plus and minus methods change it during play. At the end, saveScore keeps a new best per level,
 * and saveBonus turns the clamped score into gold and stores it.
 */
package com.solbelor.shooting2.score;

import android.content.Context;

import com.solbelor.shooting2.constant.Constant;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class Score {
  public static  final String GOLD ="GOLD";
  public static int targetScore;
  /**
   * Read by Combo to place its label and to pay combo bonuses.
   */
  public static int comboCount;
  public static int currentScore;
  public static int gold;
  public static int life; 
  public static int level1Score,level2Score,level3Score,level4Score;
  private static final String  LEVEL1_SCORE="LEVEL1_SCORE";
  private static final String  LEVEL2_SCORE ="LEVEL2_SCORE";
  private static final String  LEVEL3_SCORE ="LEVEL3_SCORE";
  private static final String  LEVEL4_SCORE ="LEVEL4_SCORE";
  
  public static void initScore(Context context){
    level1Score=DefaultPreferenceUtil.getInt(context, LEVEL1_SCORE, 0);
    level2Score=DefaultPreferenceUtil.getInt(context, LEVEL2_SCORE, 0);
    level3Score=DefaultPreferenceUtil.getInt(context, LEVEL3_SCORE, 0);
    level4Score=DefaultPreferenceUtil.getInt(context, LEVEL4_SCORE, 0);
    gold=DefaultPreferenceUtil.getInt(context, GOLD, 0);
  }
	/**
	 * Leaves best scores and gold untouched.
	 */
	public static void init(){
		currentScore=0;
		comboCount=0;
		life=Constant.MAXIMUM_LIFE;
		
	}
	public static void plusScore(int points){
		currentScore+=points;
	}
   public static void  minusScore(int points){
	  currentScore-=points;
	   
   }
	public static void plusLife(int amount) {
		life = life + amount;
	}

	public  static void minusLife(int amount) {
         life=life-amount;
 
	}
	
	/**
	 * Levels 0 to 3 map to the LEVEL1 to LEVEL4 keys; a score is written only when it is strictly
	 * higher, and other levels do nothing.
	 */
	public static void saveScore(Context context,int level){
		 switch(level){
		   case 0:
			   if( currentScore>level1Score){
				   level1Score  =currentScore;
				   DefaultPreferenceUtil.setInt(context, LEVEL1_SCORE, currentScore);  
			   }
			   break;
		   case 1:
			   if( currentScore>level2Score){
				   	level2Score  =currentScore;
					DefaultPreferenceUtil.setInt(context, LEVEL2_SCORE, currentScore); 
			   }
			   break;
		   case 2:
			   if( currentScore>level3Score){
				   	level3Score  =currentScore;
					DefaultPreferenceUtil.setInt(context, LEVEL3_SCORE, currentScore); 
			   }
			   break;
		   case 3:
			   if( currentScore>level4Score){
				   	level4Score  =currentScore;
					DefaultPreferenceUtil.setInt(context, LEVEL4_SCORE, currentScore); 
			   }
			   break;
		}
	}
    
	/**
	 * Adds on each call, so calling twice for one run pays twice.
	 */
	public static void saveBonus(Context context,int level){
         gold=gold+getBonus(level);
		 DefaultPreferenceUtil.setInt(context, GOLD, gold); 
	}
	
	public static int getBonus(int level){       
        int currentScoreCompare = 0;
        int bonus=0;
        // Scores above the goal count as the goal. For example, with a goal of 1000, a score of
        // 1500 counts as 1000 and level 1 gives 1000*1000/1000 = 1000, while a score of 250 gives
        // 250.
        if(currentScore<Constant.GOAL_SCORE[level]){
        	currentScoreCompare=currentScore;
        }else{
        	currentScoreCompare=Constant.GOAL_SCORE[level];
        }          
        // no bonus is granted once gold has passed this cap
        if(gold<=96299) {          
            // Integer division truncates, and a negative currentScore from minusScore gives a
            // negative bonus; a level outside 0 to 3 gives 0 if it is a valid index of GOAL_SCORE.
            switch(level){
                case 0:
                    bonus =(currentScoreCompare*350)/Constant.GOAL_SCORE[level];
                    break;
                case 1:
                    bonus=(currentScoreCompare*1000)/Constant.GOAL_SCORE[level];       
                    break;
                case 2:          
                    bonus=(currentScoreCompare*2000)/Constant.GOAL_SCORE[level];
                    break;
                case 3:
                    bonus=(currentScoreCompare*3700)/Constant.GOAL_SCORE[level];
                    break;
            }
        }
        return bonus;
    }
	
	/**
	 * Reads preferences directly instead of the cached fields; unknown levels return 0.
	 */
	public static int getScore(Context context,int level){
	    int score=0;
		 switch(level){
		   case 0:
			    score=DefaultPreferenceUtil.getInt(context, LEVEL1_SCORE, 0);
			    break;
		   case 1:
			    score=DefaultPreferenceUtil.getInt(context, LEVEL2_SCORE, 0);
			    break;
		   case 2:
			    score=DefaultPreferenceUtil.getInt(context, LEVEL3_SCORE, 0);
			    break;
		   case 3:
			    score=DefaultPreferenceUtil.getInt(context, LEVEL4_SCORE, 0);
			    break;
		 }
	   return score;
}
}
