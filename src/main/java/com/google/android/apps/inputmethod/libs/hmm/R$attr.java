/*
 * Lists the int IDs of resource attributes, which a theme or style maps to actual values, so one
 * constant can yield different drawables, colors or layouts under different themes. The IDs run
 * from 0x7f010000 to 0x7f0100fe. The 62 lowercase names take the low end, and the 193 capitalized
 * names take 0x7f01003e upward. Declaration is alphabetical, not numeric, and a shared name prefix
 * does not put constants in one numeric run.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * An ID here names an attribute, not a value. Theme.resolveAttribute fills a TypedValue with what
 * the current theme assigns and returns false when the theme sets nothing, and a TypedArray from
 * obtainStyledAttributes must be recycled once read. The IDs passed in its attrs array must be in
 * ascending numeric order, which differs from the order they are declared in.
 */
public final class R$attr {
	/**
	 * Worked order for such an array: BgKeyDark is 0x7f010057, BgKeyDarkImeAction 0x7f01005a,
	 * BgKeyDarkSmallInset 0x7f010058 and BgKeyDarkSmallInsetImeAction 0x7f010059. An ascending
	 * attrs array therefore lists them as BgKeyDark, BgKeyDarkSmallInset,
	 * BgKeyDarkSmallInsetImeAction, BgKeyDarkImeAction, not in the sequence written here, and
	 * TypedArray results are then read by index into that array, not by ID.
	 */
	public static final int Bg9KeyKeyboardLeftPanel = 0x7f010086;
	public static final int Bg9KeyKeyboardRightPanel = 0x7f010087;
	public static final int BgCandidate = 0x7f01007b;
	public static final int BgCandidateLastColumn = 0x7f01007d;
	public static final int BgCandidateWithOrdinal = 0x7f01007c;
	public static final int BgComposingText = 0x7f010078;
	public static final int BgDigitKeyboardLeftPanel = 0x7f010088;
	public static final int BgDigitKeyboardRightPanel = 0x7f010089;
	public static final int BgFloatingCandidate = 0x7f01007f;
	public static final int BgFullScreenKey = 0x7f0100ee;
	public static final int BgFunctionKeySeparator = 0x7f0100f9;
	public static final int BgHalfScreenKey = 0x7f0100ef;
	public static final int BgHandwritingInputViewFullScreen = 0x7f0100e9;
	public static final int BgHandwritingInputViewHalfScreen = 0x7f0100e8;
	public static final int BgHeader = 0x7f010052;
	public static final int BgHeaderCandidate = 0x7f010053;
	public static final int BgHeaderNonPrime = 0x7f010073;
	public static final int BgHeaderTabPrime = 0x7f010054;
	public static final int BgImeActionKey = 0x7f0100f0;
	public static final int BgKey9KeyDarkSmallInset = 0x7f01005b;
	public static final int BgKeyDark = 0x7f010057;
	public static final int BgKeyDarkImeAction = 0x7f01005a;
	public static final int BgKeyDarkSmallInset = 0x7f010058;
	public static final int BgKeyDarkSmallInsetImeAction = 0x7f010059;
	public static final int BgKeyDashboardMask = 0x7f010077;
	public static final int BgKeyDashboardPrevious = 0x7f010076;
	public static final int BgKeyFunctionKeyOnMainCategoryHolder = 0x7f01008e;
	public static final int BgKeyHeaderTabActive = 0x7f010068;
	public static final int BgKeyImeActionKeyOnMainCategoryHolder = 0x7f01008f;
	public static final int BgKeyImeActionOnCandidatesView = 0x7f010072;
	public static final int BgKeyLight = 0x7f01005c;
	public static final int BgKeyMainCategoryActive = 0x7f01008a;
	public static final int BgKeyMainCategoryDeactive = 0x7f01008b;
	public static final int BgKeyNonPrimeHeaderActive = 0x7f010074;
	public static final int BgKeyNonPrimeHeaderDeactive = 0x7f010075;
	public static final int BgKeyOnCandidatesView = 0x7f01006e;
	public static final int BgKeyOnCandidatesViewImeAction = 0x7f010070;
	public static final int BgKeyOnCandidatesViewImeDelete = 0x7f010071;
	public static final int BgKeyOnCandidatesViewT9 = 0x7f01006f;
	public static final int BgKeyPressedSelector = 0x7f010055;
	public static final int BgKeyQwertyRow3LeftSide = 0x7f010066;
	public static final int BgKeyQwertyRow3RightSide = 0x7f010067;
	public static final int BgKeyRectPressedSelector = 0x7f010056;
	public static final int BgKeyRow0SmallInset = 0x7f01005d;
	public static final int BgKeyRow1 = 0x7f01005e;
	public static final int BgKeyRow1SmallInset = 0x7f01005f;
	public static final int BgKeyRow2 = 0x7f010060;
	public static final int BgKeyRow2SmallInset = 0x7f010061;
	public static final int BgKeyRow3 = 0x7f010062;
	public static final int BgKeyRow3SmallInset = 0x7f010063;
	public static final int BgKeyRow4 = 0x7f010064;
	public static final int BgKeyRow4SmallInset = 0x7f010065;
	public static final int BgKeyRow4Space = 0x7f010092;
	public static final int BgKeySubCategoryActive = 0x7f01008c;
	public static final int BgKeySubCategoryDeactive = 0x7f01008d;
	public static final int BgKeyTransparent = 0x7f010069;
	/**
	 * BgKeyboardBody at 0x7f010051 is the lowest Bg value, right after the first Color run ends at
	 * 0x7f010050. Yet the two BgHandwritingInputView entries sit at 0x7f0100e8 and 0x7f0100e9,
	 * BgFullScreenKey, BgHalfScreenKey and BgImeActionKey at 0x7f0100ee to 0x7f0100f0, and
	 * BgFunctionKeySeparator at 0x7f0100f9.
	 */
	public static final int BgKeyboardBody = 0x7f010051;
	public static final int BgMainCategoryHolderSeparator = 0x7f01007a;
	public static final int BgMoreCandidatesHolder = 0x7f01006a;
	public static final int BgMoreCandidatesRightPanel = 0x7f01006d;
	public static final int BgNonPrimeKeyboardPageIndicator = 0x7f010090;
	public static final int BgPopupBackground = 0x7f010082;
	public static final int BgPopupBottomImage = 0x7f010081;
	public static final int BgPopupLabelSelector = 0x7f010084;
	public static final int BgPopupRectangularInset = 0x7f010083;
	public static final int BgPopupSquareSelector = 0x7f010085;
	public static final int BgPopupTopImage = 0x7f010080;
	public static final int BgReadingTextCandidates = 0x7f01006c;
	public static final int BgSeparator = 0x7f010079;
	public static final int BgShowMoreCandidatesButton = 0x7f01007e;
	public static final int BgSpaceLabel = 0x7f010091;
	public static final int BgT9TabletMoreCandidatesHolder = 0x7f01006b;
	/**
	 * The Color prefix spans separate runs. ColorLabel through ColorInlineComposingTextCorrection
	 * fill 0x7f01003e to 0x7f010050, while the ColorHandwritig entries and
	 * ColorFullscreenHandwritingLabelSpace sit at 0x7f0100ea to 0x7f0100ed and ColorGestureTrack
	 * at 0x7f0100f4, so a numeric range taken from the first run does not cover every Color
	 * constant.
	 */
	public static final int ColorFullscreenHandwritingLabelSpace = 0x7f0100ed;
	public static final int ColorGestureTrack = 0x7f0100f4;
	public static final int ColorHandwritigFullscreenStroke = 0x7f0100eb;
	public static final int ColorHandwritigLabel = 0x7f0100ec;
	public static final int ColorHandwritigStroke = 0x7f0100ea;
	public static final int ColorInlineComposingTextCorrection = 0x7f010050;
	public static final int ColorLabel = 0x7f01003e;
	public static final int ColorLabel9KeyLeftPanel = 0x7f01004d;
	public static final int ColorLabelCandidate = 0x7f010043;
	public static final int ColorLabelComposingText = 0x7f010044;
	public static final int ColorLabelDarkKey = 0x7f01003f;
	public static final int ColorLabelFunctionKey = 0x7f010049;
	public static final int ColorLabelFunctionLightKey = 0x7f01004a;
	public static final int ColorLabelNonPrimeHeaderActive = 0x7f010045;
	public static final int ColorLabelNonPrimeHeaderDeactive = 0x7f010046;
	public static final int ColorLabelPopup = 0x7f01004e;
	public static final int ColorLabelPopupFooter = 0x7f01004f;
	public static final int ColorLabelQwertySecondaryRow3 = 0x7f010042;
	public static final int ColorLabelReadingTextCandidate = 0x7f01004c;
	public static final int ColorLabelSecondary = 0x7f010040;
	public static final int ColorLabelSecondarySub = 0x7f010041;
	public static final int ColorLabelSpace = 0x7f01004b;
	public static final int ColorLabelSupDark = 0x7f010047;
	public static final int ColorLabelSupLight = 0x7f010048;
	/**
	 * Icon constants are split as well. The main run starts with IconSpaceDarkKey at 0x7f010093,
	 * but several Icon entries lie between 0x7f0100f1 and 0x7f0100fe, interleaved with entries of
	 * other prefixes such as ColorGestureTrack at 0x7f0100f4 and BgFunctionKeySeparator at
	 * 0x7f0100f9.
	 */
	public static final int Icon9KeyShiftUnderline = 0x7f0100fc;
	public static final int Icon9KeyShiftUnderlineHighlight = 0x7f0100fd;
	/**
	 * IconAlpha, LabelAlpha and IconDisabledAlpah sit together at 0x7f0100d6 to 0x7f0100d8 though
	 * declared apart. Check TypedValue.type before converting any resolved attribute, since a
	 * theme may store a reference, a color, a dimension, a float or an integer.
	 */
	public static final int IconAlpha = 0x7f0100d6;
	/**
	 * The four IconArrow entries run Left, Right, Up, Down at 0x7f01009f to 0x7f0100a2, followed
	 * by IconTapArrow at 0x7f0100a3; declaration order instead reads Down, Left, Right, Up.
	 */
	public static final int IconArrowDown = 0x7f0100a2;
	public static final int IconArrowLeft = 0x7f01009f;
	public static final int IconArrowRight = 0x7f0100a0;
	public static final int IconArrowUp = 0x7f0100a1;
	public static final int IconBarGreen = 0x7f01009b;
	public static final int IconBarUnlock = 0x7f01009c;
	public static final int IconBottomMarginBottom = 0x7f0100db;
	public static final int IconCategoryActive = 0x7f0100d9;
	public static final int IconCategoryInactive = 0x7f0100da;
	public static final int IconCiDarkKey = 0x7f0100fa;
	public static final int IconCiLightKey = 0x7f0100fb;
	public static final int IconDelDarkKey = 0x7f0100b3;
	public static final int IconDelLightKey = 0x7f0100b4;
	public static final int IconDisabledAlpah = 0x7f0100d8;
	public static final int IconDoneDarkKey = 0x7f0100bd;
	public static final int IconDoneLightKey = 0x7f0100be;
	public static final int IconEnterDarkKey = 0x7f0100b6;
	public static final int IconEnterLightKey = 0x7f0100b5;
	public static final int IconGlobeDisabledDarkKey = 0x7f0100ad;
	public static final int IconGlobeDisabledLightKey = 0x7f0100ae;
	public static final int IconGlobeEnabledDarkKey = 0x7f0100af;
	public static final int IconGlobeEnabledLightKey = 0x7f0100b0;
	public static final int IconGoDarkKey = 0x7f0100b7;
	public static final int IconGoLightKey = 0x7f0100b8;
	public static final int IconHeaderTabEnActive = 0x7f0100f5;
	public static final int IconHeaderTabEnDeactive = 0x7f0100f6;
	public static final int IconHeaderTabZhActive = 0x7f0100f7;
	public static final int IconHeaderTabZhDeactive = 0x7f0100f8;
	public static final int IconHideKeyboard = 0x7f010096;
	public static final int IconImeActionBack = 0x7f0100c1;
	public static final int IconImeActionMarginBottom = 0x7f0100dd;
	public static final int IconLockDarkKey = 0x7f0100b1;
	public static final int IconLockLightKey = 0x7f0100b2;
	public static final int IconLongSpace = 0x7f0100f3;
	/**
	 * The IconMainCategory entries and IconRecent occupy 0x7f0100c4 to 0x7f0100c8, directly before
	 * the sub-category block, in the order Number, Symbol, the two Smiley entries, then Recent,
	 * whereas the alphabetical listing places Symbol last.
	 */
	public static final int IconMainCategoryNumber = 0x7f0100c4;
	public static final int IconMainCategorySmiley = 0x7f0100c6;
	public static final int IconMainCategorySmileyActive = 0x7f0100c7;
	public static final int IconMainCategorySymbol = 0x7f0100c5;
	public static final int IconMic = 0x7f0100d4;
	/**
	 * IconMoveCursor and its variants fill 0x7f0100a6 to 0x7f0100ac in the order plain, None,
	 * Left, Right, Up, Down, LightKey, matching the Left, Right, Up, Down numbering of the arrow
	 * icons.
	 */
	public static final int IconMoveCursor = 0x7f0100a6;
	public static final int IconMoveCursorDown = 0x7f0100ab;
	public static final int IconMoveCursorLeft = 0x7f0100a8;
	public static final int IconMoveCursorLightKey = 0x7f0100ac;
	public static final int IconMoveCursorNone = 0x7f0100a7;
	public static final int IconMoveCursorRight = 0x7f0100a9;
	public static final int IconMoveCursorUp = 0x7f0100aa;
	public static final int IconNextDarkKey = 0x7f0100bb;
	public static final int IconNextLightKey = 0x7f0100bc;
	public static final int IconNonPrimeKeyboardPageIndicator = 0x7f0100d5;
	public static final int IconPasswordSpaceKey = 0x7f010095;
	public static final int IconRecent = 0x7f0100c8;
	public static final int IconSearchDarkKey = 0x7f0100bf;
	public static final int IconSearchLightKey = 0x7f0100c0;
	public static final int IconSendDarkKey = 0x7f0100b9;
	public static final int IconSendLightKey = 0x7f0100ba;
	public static final int IconSettingDarkKey = 0x7f01009d;
	public static final int IconSettingLightKey = 0x7f01009e;
	public static final int IconShiftOff = 0x7f0100c3;
	public static final int IconShiftOn = 0x7f0100c2;
	public static final int IconShowMoreCandidatesClose = 0x7f0100a5;
	public static final int IconShowMoreCandidatesOpen = 0x7f0100a4;
	public static final int IconSmiley = 0x7f010097;
	public static final int IconSmileyActive = 0x7f010098;
	public static final int IconSmileyDeactive = 0x7f010099;
	public static final int IconSpaceDarkKey = 0x7f010093;
	public static final int IconSpaceLightKey = 0x7f010094;
	/**
	 * The IconSubCategory entries fill eleven consecutive IDs, 0x7f0100c9 to 0x7f0100d3. The five
	 * Symbol ones come first (0x7f0100c9 to 0x7f0100cd), then the six Smiley ones (0x7f0100ce to
	 * 0x7f0100d3), the reverse of the alphabetical order written here.
	 */
	public static final int IconSubCategorySmileyCar = 0x7f0100d1;
	public static final int IconSubCategorySmileyCrown = 0x7f0100d0;
	public static final int IconSubCategorySmileyEmoji = 0x7f0100ce;
	public static final int IconSubCategorySmileyEmoticon = 0x7f0100d3;
	public static final int IconSubCategorySmileyFlower = 0x7f0100cf;
	public static final int IconSubCategorySmileySymbol = 0x7f0100d2;
	public static final int IconSubCategorySymbolArrow = 0x7f0100cb;
	public static final int IconSubCategorySymbolKuohao = 0x7f0100ca;
	public static final int IconSubCategorySymbolLove = 0x7f0100c9;
	public static final int IconSubCategorySymbolMath = 0x7f0100cc;
	public static final int IconSubCategorySymbolNumber = 0x7f0100cd;
	public static final int IconSwitchToFullScreenHWR = 0x7f0100f1;
	public static final int IconSwitchToHalfScreenHWR = 0x7f0100f2;
	public static final int IconSwitchToSmiley = 0x7f01009a;
	public static final int IconTabDeactive = 0x7f0100fe;
	public static final int IconTapArrow = 0x7f0100a3;
	/**
	 * If a theme gives KeyboardCandidateBodyPaddingTop a dimension,
	 * TypedArray.getDimensionPixelSize converts it to whole pixels for the current display
	 * density, so a dp value scales per device.
	 */
	public static final int KeyboardCandidateBodyPaddingTop = 0x7f0100de;
	public static final int LabelAlpha = 0x7f0100d7;
	public static final int LabelBottomMarginBottom = 0x7f0100dc;
	/**
	 * The nine PopupBubble attributes occupy 0x7f0100df to 0x7f0100e7 with no gaps, and
	 * PopupBubbleLayout is the lowest at 0x7f0100df though written fifth. When a theme points such
	 * an attribute at a layout, resolveAttribute returns that layout's ID in
	 * TypedValue.resourceId, which is the argument LayoutInflater.inflate takes.
	 */
	public static final int PopupBubble9KeyLayout = 0x7f0100e2;
	public static final int PopupBubble9KeyUnderlineOnDecodeLayout = 0x7f0100e3;
	public static final int PopupBubbleArrayLayout = 0x7f0100e7;
	public static final int PopupBubbleAutoSizedLayout = 0x7f0100e0;
	public static final int PopupBubbleLayout = 0x7f0100df;
	public static final int PopupBubbleRectangularLabelSmallLayout = 0x7f0100e6;
	public static final int PopupBubbleRectangularLayout = 0x7f0100e4;
	public static final int PopupBubbleRectangularSmallLayout = 0x7f0100e5;
	public static final int PopupBubbleUnderlineOnDecodeLayout = 0x7f0100e1;
	/**
	 * The 62 lowercase names, adSize through zOrderOnTop, take every value from 0x7f010000 to
	 * 0x7f01003d exactly once. They follow the capitalized names here only because uppercase
	 * letters sort before lowercase ones; numerically they come first.
	 */
	public static final int adSize = 0x7f010000;
	public static final int adSizes = 0x7f010001;
	public static final int adUnitId = 0x7f010002;
	public static final int allowShortcuts = 0x7f010018;
	public static final int appTheme = 0x7f01002f;
	public static final int buyButtonAppearance = 0x7f010036;
	public static final int buyButtonHeight = 0x7f010033;
	public static final int buyButtonText = 0x7f010035;
	public static final int buyButtonWidth = 0x7f010034;
	/**
	 * cameraBearing through cameraZoom are consecutive at 0x7f010022 to 0x7f010026, with mapType
	 * just before at 0x7f010021. The ui entries follow at 0x7f010027 to 0x7f01002c, then
	 * useViewLifecycle and zOrderOnTop at 0x7f01002d and 0x7f01002e.
	 */
	public static final int cameraBearing = 0x7f010022;
	public static final int cameraTargetLat = 0x7f010023;
	public static final int cameraTargetLng = 0x7f010024;
	public static final int cameraTilt = 0x7f010025;
	public static final int cameraZoom = 0x7f010026;
	public static final int contentProviderUri = 0x7f010005;
	public static final int corpusId = 0x7f010003;
	public static final int corpusVersion = 0x7f010004;
	public static final int defaultIntentAction = 0x7f010015;
	public static final int defaultIntentActivity = 0x7f010017;
	public static final int defaultIntentData = 0x7f010016;
	public static final int environment = 0x7f010030;
	public static final int featureType = 0x7f01000f;
	public static final int fragmentMode = 0x7f010032;
	public static final int fragmentStyle = 0x7f010031;
	public static final int indexPrefixes = 0x7f01000c;
	public static final int inputEnabled = 0x7f010019;
	public static final int mapType = 0x7f010021;
	public static final int maskedWalletDetailsBackground = 0x7f010039;
	public static final int maskedWalletDetailsButtonBackground = 0x7f01003b;
	public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01003a;
	public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f010038;
	public static final int maskedWalletDetailsLogoImageType = 0x7f01003d;
	public static final int maskedWalletDetailsLogoTextColor = 0x7f01003c;
	public static final int maskedWalletDetailsTextAppearance = 0x7f010037;
	public static final int noIndex = 0x7f01000a;
	public static final int paramName = 0x7f010010;
	public static final int paramValue = 0x7f010011;
	public static final int schemaOrgProperty = 0x7f01000e;
	public static final int schemaOrgType = 0x7f010007;
	public static final int searchEnabled = 0x7f010012;
	public static final int searchLabel = 0x7f010013;
	public static final int sectionContent = 0x7f010020;
	public static final int sectionFormat = 0x7f010009;
	public static final int sectionId = 0x7f010008;
	public static final int sectionType = 0x7f01001f;
	public static final int sectionWeight = 0x7f01000b;
	public static final int settingsDescription = 0x7f010014;
	public static final int sourceClass = 0x7f01001a;
	public static final int subsectionSeparator = 0x7f01000d;
	public static final int toAddressesSection = 0x7f01001e;
	public static final int trimmable = 0x7f010006;
	public static final int uiCompass = 0x7f010027;
	public static final int uiRotateGestures = 0x7f010028;
	public static final int uiScrollGestures = 0x7f010029;
	public static final int uiTiltGestures = 0x7f01002a;
	public static final int uiZoomControls = 0x7f01002b;
	public static final int uiZoomGestures = 0x7f01002c;
	public static final int useViewLifecycle = 0x7f01002d;
	public static final int userInputSection = 0x7f01001c;
	public static final int userInputTag = 0x7f01001b;
	public static final int userInputValue = 0x7f01001d;
	public static final int zOrderOnTop = 0x7f01002e;
}
