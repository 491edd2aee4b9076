package com.sg.ui.gift;

// Enum order is significant: GiftDispatcher relies on the ordinals of these entries.
public enum GiftType {
    /**
     * The seven LAND_GIFT entries must keep ordinals 0 to 6. dispatchGift saves only for ordinals
     * below 7.
     */
    LAND_GIFT_1, LAND_GIFT_2, LAND_GIFT_3, LAND_GIFT_4, LAND_GIFT_5, LAND_GIFT_6, LAND_GIFT_7,
    TUHAOJIN_GIFT,
    OVERFLOW_GIFT,
    SHIELD_GIFT,
    SKILL_GIFT, OPEN_ADVANCED_FUNCTION, REBORN, OPEN_YH, MONEY_GIFT,
    STRENGTH_MAX1, STRENGTH_MAX2, STRENGTH_MAX3, STRENGTH_MAX4, STRENGTH_MAX5, STRENGTH_MAX6,
    XINSHOU_GIFT,
}
