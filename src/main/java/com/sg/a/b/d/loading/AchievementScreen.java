/*
 * Builds the achievement panel on top of the inherited GiftPanel layout. It loads its own atlas,
 * dims the inherited decorations, and stacks a header image, three stat badges and a clipped list
 * with one row per achievement. Each row is built from five parallel arrays indexed by achievement
 * number, and each row's visibility flags come from that achievement's unlocked and rewarded
 * state. initUi reads the atlas loaded in initSkyAndPlanetAtlases, so that hook has to run before
 * it. The atlas is queued with AtlasDisposer and released in dispose.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.b.d.enhance.AchievementList;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.GiftPanel;
import com.sg.ui.gift.ViewUtils;

public final class AchievementScreen
  extends GiftPanel
{
  /**
   * Read once, when the class is initialised. All five row arrays below are sized from it, so if
   * Achievement.count() changed later, the arrays and the initUi loop would keep the old length.
   */
  private static int achievementCount = Achievement.count();
  private TextureAtlas atlas;
  AchievementList achievementList;
  private Image topImage;
  private Image leftDeco;
  private Image rightDeco;
  private BadgeActor badge1;
  private BadgeActor badge2;
  private BadgeActor badge3;
  private Image[] slotBackgrounds = new Image[achievementCount];
  private IconButton[] buttons = new IconButton[achievementCount];
  private Actor[] nameLabels = new Actor[achievementCount];
  private Actor[] descLabels = new Actor[achievementCount];
  private Image[] checkIcons = new Image[achievementCount];
  
  /**
   * Rebuilds the three stat badges from the current kills, total coins and experience in
   * GameState. Any earlier badges are removed first, so repeated calls replace them instead of
   * stacking them. Needs atlas and topImage to be set already.
   */
  void layoutBadges()
  {
    if (this.badge1 != null) {
      this.badge1.remove();
    }
    if (this.badge2 != null) {
      this.badge2.remove();
    }
    if (this.badge3 != null) {
      this.badge3.remove();
    }
    this.badge1 = new BadgeActor(this.atlas.findRegion("06"), GameState.getKills(), -4);
    this.badge2 = new BadgeActor(this.atlas.findRegion("06"), GameState.getTotalCoins(), -4);
    this.badge3 = new BadgeActor(this.atlas.findRegion("06"), GameState.getExperience(), -4);
    // All three badges share a left offset of 130 from topImage and sit at bottom offsets 66, 89
    // and 110, which gives three rows roughly 21 to 23 units apart.
    ActorLayout.alignLeftWithOffset(this.topImage, this.badge1, 130.0F);
    ActorLayout.alignBottomWithOffset(this.topImage, this.badge1, 66.0F);
    ActorLayout.alignLeftWithOffset(this.topImage, this.badge2, 130.0F);
    ActorLayout.alignBottomWithOffset(this.topImage, this.badge2, 89.0F);
    ActorLayout.alignLeftWithOffset(this.topImage, this.badge3, 130.0F);
    ActorLayout.alignBottomWithOffset(this.topImage, this.badge3, 110.0F);
    LayerManager.addActor2(LayerType.ui, this.badge1);
    LayerManager.addActor2(LayerType.ui, this.badge2);
    LayerManager.addActor2(LayerType.ui, this.badge3);
  }
  
  /**
   * Removes two inherited GiftPanel actors that this panel does not use.
   */
  @Override
  public void onEnter()
  {
    super.onEnter();
    getTuhaojinButton().remove();
    getShopEffect().remove();
  }
  
  /**
   * Releases every queued atlas, including the achievement pack queued in initSkyAndPlanetAtlases,
   * before the parent tears down its own parts.
   */
  @Override
  public void dispose()
  {
    AtlasDisposer.disposeAll();
    super.dispose();
  }
  
  @Override
  public void initAtlases()
  {
    super.initAtlases();
    // Only logs the achievement count; the arrays were already sized when the class was
    // initialised.
    System.out.println("GAchieveData.getDataLength():" + Achievement.count());
  }
  
  @Override
  public void initSkyAndPlanetAtlases()
  {
    // Loaded before the parent's atlases. The later hooks read this.atlas without a null check.
    this.atlas = AssetManager.loadAtlas("ui/ui_achievement.pack");
    AtlasDisposer.addToDisposeQueue("ui/ui_achievement.pack");
    super.initSkyAndPlanetAtlases();
  }
  
  @Override
  public void initBackground()
  {
    super.initBackground();
  }
  
  @Override
  public void initUi()
  {
    super.initUi();
    super.addTitle(this.atlas.findRegion("07"));
    super.getShopTitle().remove();
    // Dims the inherited backdrop pieces to 0.4 so the list stands out against them.
    ViewUtils.setTint(super.getTripBackground(), 0.4F);
    ViewUtils.setTint(super.getBannerBackground(), 0.4F);
    ViewUtils.setTint(super.getShopPrice(), 0.4F);
    ViewUtils.setTint(super.getFootTitle(), 0.4F);
    ViewUtils.setTint(super.getPlanetTop(), 0.4F);
    ViewUtils.setTint(super.getPlanetLeft(), 0.4F);
    ViewUtils.setTint(super.getPlanetRight(), 0.4F);
    ViewUtils.setTint(super.getBannerPanel(), 0.4F);
    // topImage must exist before layoutBadges and the list placement, because both align against
    // it.
    this.topImage = new Image(this.atlas.findRegion("05"));
    this.topImage.setY(90.0F);
    ActorLayout.centerHorizontally(this.topImage);
    LayerManager.addActor2(LayerType.ui, this.topImage);
    layoutBadges();
    for (int i = 0; i < achievementCount; i++)
    {
      this.slotBackgrounds[i] = new Image(this.atlas.findRegion("01"));
      this.buttons[i] = new IconButton(this.atlas.findRegion("04")).setClickHandler(new RewardClickListener(this)).placeAtOrigin();
      // Claim button shows only for an achievement that is unlocked and not yet rewarded. The
      // check icon at the next assignment shows only once it is rewarded. Traced: unlocked and
      // unrewarded gives a visible button and hidden check; rewarded gives a hidden button and
      // visible check; locked gives neither.
      this.buttons[i].setVisible((Achievement.get(i).isUnlocked()) && (!Achievement.get(i).isRewarded()));
      this.nameLabels[i] = HintView.createLabel(Achievement.get(i).getName(), Color.WHITE, 0.8F);
      this.descLabels[i] = HintView.createLabel(Achievement.get(i).getDescription(), Color.WHITE, 0.65F);
      this.checkIcons[i] = new Image(this.atlas.findRegion("03"));
      this.checkIcons[i].setVisible(Achievement.get(i).isRewarded());
      // Tags each button with its array index as text, for example index 3 gets the name "3".
      this.buttons[i].setName("" + i);
    }
    this.achievementList = new AchievementList(this.slotBackgrounds, this.buttons, this.nameLabels, this.descLabels, this.checkIcons);
    // Height is computed first, because centring, placing above topImage and clipping all use the
    // list's size.
    this.achievementList.updateHeight();
    ActorLayout.centerHorizontally(this.achievementList);
    ActorLayout.placeAbove(this.topImage, this.achievementList, 10.0F);
    // Clips to the list's own bounds, so children outside it are not drawn.
    this.achievementList.setClip(0.0F, 0.0F, this.achievementList.getWidth(), this.achievementList.getHeight());
    
    LayerManager.addActor2(LayerType.ui, this.achievementList);
    this.leftDeco = new Image(this.atlas.findRegion("009"));
    this.rightDeco = new Image(this.atlas.findRegion("010"));
    ActorLayout.centerHorizontally(this.leftDeco);
    ActorLayout.centerHorizontally(this.rightDeco);
    // The left decoration shares the list's bottom edge, while the right one is placed below the
    // list with a -6 offset.
    ActorLayout.alignBottomWithOffset(this.achievementList, this.leftDeco, 0.0F);
    ActorLayout.placeBelow(this.achievementList, this.rightDeco, -6.0F);
    LayerManager.addActor2(LayerType.ui, this.leftDeco);
    LayerManager.addActor2(LayerType.ui, this.rightDeco);
  }
  
  @Override
  public void initButtons()
  {
    super.initButtons();
    // Gift buttons take their four regions from the inherited assets atlas, not from this panel's
    // atlas.
    super.initGiftButtons(super.getAssetsAtlas().findRegion("014"), super.getAssetsAtlas().findRegion("016"), super.getAssetsAtlas().findRegion("015"), super.getAssetsAtlas().findRegion("017"));
  }
  
  @Override
  public void onInit()
  {
    super.onInit();
    // Hides the inherited ok button and star, and wires the back and open listeners.
    super.getOkButton().setVisible(false);
    super.getShopStar().setVisible(false);
    super.setListeners(new BackToScreenListener(this), new OpenScreenListener(this));
  }
  
  @Override
  public void playEnterAnimation()
  {
    super.playEnterAnimation();
  }
}
