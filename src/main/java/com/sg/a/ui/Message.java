/*
 * Enum constants hold built-in Chinese UI strings, each returned by getText. translate works on
 * separate string keys. With the default gbk charset it returns the key unchanged. Under any other
 * charset it looks the key up in properties, falling back to the key itself. The about entries
 * concatenate DebugFlags.gameTitle, and one also MainMenuScreen.version, when the enum
 * initializes.
 */
package com.sg.a.ui;

import java.util.Properties;

import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.DebugFlags;

public enum Message
{
	get("获得"),

	cg1("异次元神秘力量\n使怪兽墓场中死去的强大怪兽复活\n并对M78展开疯狂复仇…"),
	cg2("为了守护星云，\n贝利亚不得不和光之国最强的3个战士\n联合在一起抵抗怪兽的进攻…"),

	teach1("赛罗超人已加入战场！"),
	teach2("“强化升级”开启！"),
	teach3("你好，我是地球防卫队员安\n娜。"),
	teach4_1("钢铁战机需要3种强化能源激。"),
	teach4_2("超能战机加入战场！赶快前往支援！"),
	teach5("恭喜你，银河超人成功激活！"),
	teach6("“Boss挑战”开启！"),
	teach7("超人的中心是奥特之心,\n只要不被击中就可以继续战\n斗！"),
	teach8("点击左下图标，释放必杀"),
	teach9("点击右下图标，释放护盾。"),
	teach10("恭喜你通过一关，别高兴的太早，\n这仅仅是个开始。"),
	teach11("不停地吃道具就可以发动奥\n特曼的暴走攻击！"),
	teach12("强化超人，使其变得更为\n强力！"),
	teach13("强化超人，使超人更给\n力！"),

	locked("暂未开启！"),
	locked1("请完成上一个难度！"),
	locked2("需要机体强化所有等级达到"),

	shield1("护盾X1"),
	bomb1("必杀X1"),
	life1("生命X1"),
	shield("护盾X"),
	bomb("必杀X"),
	life("生命X"),
	crystal("宝石X"),
	gift1("恭喜你获得宝石X500！\n"),
	gift2("恭喜你获得新手礼包！\n护盾X1，必杀X1"),
	gift3("恭喜你获得宝石X1000！\n"),
	gift4("恭喜你获得超级礼包！\n护盾X1，必杀X1"),
	gift5("恭喜你获得宝石X1500！\n"),
	gift6("恭喜你获得宝石X2000！\n"),
	gift7("恭喜你获得神秘礼包！\n"),

	rank1("打败帝伽茹古开启"),
	rank2("通过第一关"),
	rank6("第六关后并且超人强化\n所有等级达到2级开启"),
	rank10("第十关后并且超人强化\n所有等级达到3级开启"),

	storyBegin1("超人的中心是奥特之心,\n只要不被击中就可以继续战\n斗！"),
	storyBegin2("不停地吃道具就可以发动\n超人的暴走攻击！"),
	storyBegin3("强化奥特战士，使其变\n得更为强大！"),
	storyBegin4("赛罗超人拥有帕拉吉之盾，\n可以在任何位置攻击敌人。"),
	storyBegin5("BOSS挑战有3个难度，打通\n前两个难度才能开启“困难”\n难度。"),
	storyBegin6("银河超人即将激活完毕，\n强化升级功能适用于所有奥\n特曼。"),
	storyBegin7("银河超人手持银河火花枪\n，敌人将在他的银河火花笼\n罩下灰飞烟灭。"),
	storyBegin8("必杀攻击攻防一体，在适当\n的时候使用，事半功倍。"),
	storyBegin9("BOSS挑战中可以获得宝石，\n必杀，护盾等奖励。"),
	storyBegin10("银河超人即将激活完毕！\n胜利的曙光近在眼前！"),
	storyBegin11("银河超人是集所有超人为\n一身，让敌人在他面前颤抖\n吧。"),
	storyBegin12("人类命运就掌握在你手中，\n在击退所有敌人前不要停止\n攻击！"),

	storyEnd1("怪兽军团派遣了罗贝拉格，\n快去消灭它！"),
	storyEnd2("怪兽军团派遣了塔玛参战，\n做好迎击准备！"),
	storyEnd3("这次居然会是亚利盖拉，一定要小心行事！"),
	storyEnd4("决战时刻即将到来，怪兽军团出动了自动机器，胜败在此一举！"),
	storyEnd5("异空间气息准备进化所有阵亡的怪兽，\n请务必阻止它！"),
	storyEnd6("虽然击败了库土拉，但异空间气息还是把所有怪兽进化了。"),
	storyEnd7("进阶后的怪兽异常强大，\n希望在哪儿？"),
	storyEnd8("怪兽军团强大的让人绝望，\n拥有信仰的我们永远不会输！"),
	storyEnd9("战争的最终总有胜负，\n而这一战将被谁终结？"),
	storyEnd10("银河超人到来！\n敌人无力回天，胜利在望。"),
	storyEnd11("即将迎来最后一战，\n这也将是你面临的最艰巨的挑战！"),
	storyEnd12("这是难忘的一天，我们赢了！\n向你致敬，光之国的战士！"),



	getShield1("获得护盾X1"),

	help("拖动超人：控制超人上下左右\n移动;\n点击左下必杀图标：所用角色释放\n必杀技；\n点击右下护盾图标：使用护盾，将\n屏幕中的敌方子弹转化成资源；点\n击右上暂停图标：暂停游戏进入\n系统选择菜单。"),

	/**
	 * These texts are fixed at enum initialization, so later changes to gameTitle or version do
	 * not reach them.
	 */
	about(":" + DebugFlags.gameTitle + "超人"),
	about_bd(":" + DebugFlags.gameTitle + "\n游戏类型：飞行射击类\n"),
	about_dx(":" + DebugFlags.gameTitle + "\n游戏类型:飞行射击类\n" + MainMenuScreen.version),

	;

	/**
	 * Package-private and defaults to gbk, which makes translate return its key untouched.
	 */
	static Encoding charset = Encoding.gbk;

	/**
	 * Starts empty; a key missing from it translates to itself.
	 */
	static Properties properties = new Properties();

	String text;

	private Message(String text)
	{
		this.text = text;
	}

	public final String getText()
	{
		return text;
	}

	// Returns the key itself unless a non-default charset is active
	public static String translate(String englishKey)
	{
		return charset == Encoding.gbk ? englishKey : properties.getProperty(englishKey, englishKey);
	}

}
