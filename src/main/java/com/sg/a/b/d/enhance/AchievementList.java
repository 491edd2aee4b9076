/*
 * Builds a clipped, scrollable list of achievement rows where index i ties together an item image,
 * name and description labels, a reward label from Achievement i, a button, a check icon and a
 * looping particle icon. positionItems lays out every row from item 0's Y. The gesture listener,
 * FlingDecayAction and both snap actions scroll by moving item 0 and calling positionItems again.
 * flingVelocity is the state they share.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.HintView;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;

/**
 * 成就列表.已完成:回弹效果，Fling
 * 
 */
public final class AchievementList extends ClipGroup {
	/**Item图片*/
	Image[] items;
	private  Actor[] nameLabels;
	private Actor[] descLabels;
	private Image[] checkIcons;
	private  Actor[] labels;
	    private ParticleActor[] achievementIcons;
	    private IconButton[]  buttons;
	    /**条目之间的距离*/
	     float itemGap=2;
	     /**拖放速度*/
	     float flingVelocity;
	
	    /**views数组添加到按钮背后，靠近按钮，视图数组应该与items相同长度*/
	    public AchievementList(Image[] items,IconButton[] buttons,Actor[] nameLabels,Actor[] descLabels,Image[] checkIcons){
	    	
	    	// Every array is indexed by item, so nameLabels, descLabels, checkIcons and buttons need at
	    	// least items.length entries.
	    	this.items=items;
	    	this.buttons=buttons;
	    	this.nameLabels=nameLabels;
	    	this.descLabels=descLabels;
	    	this.checkIcons=checkIcons;
	    	 // Labels are sized from nameLabels but filled for Achievement.count() entries, so nameLabels
	    	 // must be at least that long.
	    	 labels=new Actor[nameLabels.length];
	    	 //创建各个成就的标签
	    	 for(int i=0;i<Achievement.count();i++){
	    		 new HintView();
	    		 labels[i]=HintView.createLabel("("+Achievement.get(i).getRewardText()+")",Color.ORANGE,0.6f);
	    	 }
	    	 achievementIcons=new ParticleActor[items.length];
	    	 //创建各个成就项目的图标
	    	 for(int i=0;i<items.length;i++){
	    		 achievementIcons[i]=StageManager.findParticle("ui_chengjiuLing").spawnAt(0, 0);
	    		 achievementIcons[i].setLooping(true);
	    	 }
	    	 layoutItems();
	    
	    }
	     //以第一个条目的纵坐标布局所有条目
	     final void positionItems(float yPos){
	    	 // Item 0 takes yPos and each later item is placed from item i-1 with itemGap, so
	    	 // moving item 0 shifts the whole list; every other actor in a row is offset from that
	    	 // row's item.
	    	 for(int i=0;i<items.length;i++){
					if(i==0){
						items[i].setPosition(0, yPos);
					}else{
						ActorLayout.placeAbove(items[i-1],items[i],itemGap);
					}
					ActorLayout.alignLeftWithOffset( (items[i]), nameLabels[i], 90);
					ActorLayout.alignBottomWithOffset((items[i]), (nameLabels[i]), 45);
					ActorLayout.placeRightOf(nameLabels[i],labels[i],5);
					ActorLayout.alignBottomWithOffset(nameLabels[i],labels[i],4);
					 ActorLayout.alignLeftWithOffset((items[i]), (descLabels[i]), 90);
					ActorLayout.placeBelowBottom(nameLabels[i], descLabels[i], 10);
					ActorLayout.placeLeftOf(items[i], buttons[i], 10);
					ActorLayout.alignBottomWithOffset(items[i], buttons[i], 17);
					ActorLayout.placeLeftOf(items[i], checkIcons[i], 30);
					ActorLayout.alignBottomWithOffset(items[i], checkIcons[i], 12);
					// The particle icon follows its button, centred and shifted 2 units down.
					ActorLayout.placeAtCenterWithOffset( buttons[i], achievementIcons[i],0,-2);
				
			}
	     }
	    
	     public IconButton[] getButtons(){
	    	 return buttons;
	     }
	     
	     public void updateHeight() {
			
			// Six rows tall: with item height 100 and gap 2 this is 6*102 = 612, the height the
			// scroll bounds compare against.
			this.setHeight(6*(items[0].getHeight()+itemGap));
		}

	public ParticleActor[] getAchievementIcons() {
		return achievementIcons;
	}
	public Image[] getCheckIcons(){
		return checkIcons;
		
	}
	//在构造中直接布局列表。
	private void layoutItems() {
		 // Width comes from item 0, so items must not be empty.
		 setWidth(items[0].getWidth());
		for(int i=0;i<items.length;i++){
			// Add order sets draw order, so each particle icon draws over the button added before
			// it.
			addActor((items[i]));
			addActor((nameLabels[i]));
			addActor((descLabels[i]));
			addActor((labels[i]));
			addActor((buttons[i]));
			addActor((checkIcons[i]));
			addActor((achievementIcons[i]));
			//按钮不可见时成就图标不可见
			achievementIcons[i].setVisible(buttons[i].isVisible());
				
			
	
			}
	
		// Rows start with item 0 at Y 0, and the gesture listener is attached only after all
		// children exist.
		positionItems(0);
		addListener(new ListGestureListener(this));
	}
	

	 
}
