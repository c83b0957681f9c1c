/*
 * Maps style names to integer resource identifiers held as compile-time constants, so code can
 * pass a style or theme to Android framework calls such as Context.setTheme or the defStyleRes
 * argument of obtainStyledAttributes. There are no methods and no mutable state: a caller reads
 * one field and passes its value on. Every value here begins with 0x7f07, so the fields differ
 * only in their low 16 bits. An underscore in a field name stands for a dot in the style name, so
 * BaseTheme_Layout_Material refers to the style BaseTheme.Layout.Material.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Every field is a static final int with a constant initializer, which makes it a constant
 * variable: javac copies the number into each class that reads it instead of loading the field at
 * run time. If a value here changes, every class that uses it must be recompiled, or that class
 * keeps passing the old number. The same property lets these fields serve as case labels in a
 * switch. The class declares no constructor, so Java supplies a public one, but an instance would
 * carry nothing because every field is static.
 */
public final class R$style {
    /**
     * Fields are listed in ASCII order of their names, not in order of value, so neighbours in the
     * list need not have neighbouring numbers. This one is 0x7f070122 and the next, BaseTheme, is
     * 0x7f070123, yet BasicPopupView four lines later drops to 0x7f0700a7. The low 16 bits of this
     * value are 0x0122, or 290.
     */
    public static final int AppThemeSelector = 0x7f070122;
    /**
     * By the platform's naming rule, a dotted style name extends the style named by its prefix
     * unless an explicit parent is set. So BaseTheme.Layout.Material builds on BaseTheme.Layout,
     * which builds on BaseTheme. A field name alone does not show whether an explicit parent
     * overrides that chain.
     */
    public static final int BaseTheme = 0x7f070123;
    public static final int BaseTheme_Layout = 0x7f070124;
    public static final int BaseTheme_Layout_Material = 0x7f070125;
    public static final int BasicPopupView = 0x7f0700a7;
    public static final int BigPopupLabel = 0x7f0700ae;
    public static final int Body = 0x7f07002a;
    public static final int BodyInner = 0x7f07002b;
    public static final int BodyInner_9Key = 0x7f070041;
    public static final int BodyInner_Candidates = 0x7f07002d;
    public static final int BodyInner_Candidates_Tablet9Key = 0x7f070042;
    public static final int BodyInner_Candidates_TabletQwerty = 0x7f070043;
    public static final int BodyInner_Dashboard = 0x7f07002c;
    public static final int BodyInner_FloatingCandidates = 0x7f07002e;
    public static final int BodyInner_Number = 0x7f07002f;
    /**
     * Body_HandwritingFullscreen sorts after every BodyInner field because the underscore, 0x5F in
     * ASCII, is above every uppercase letter. Against BodyInner_Number the names first differ at
     * the fifth character, '_' against 'I' (0x49), so BodyInner_Number comes first. The same rule
     * places Header_NonPrime below all HeaderInner, HeaderSeparator and HeaderTab fields.
     */
    public static final int Body_HandwritingFullscreen = 0x7f07012f;
    public static final int Body_HandwritingHalfscreen = 0x7f07012e;
    public static final int Bottom = 0x7f070034;
    public static final int CandidateBar = 0x7f070035;
    /**
     * The Chinese, Gesture, Handwriting and plain themes each come as a set of four distinct
     * identifiers: Dark, Light, MaterialDark and MaterialLight. Choosing among them is left to the
     * caller. When such a value is applied with Context.setTheme, the platform expects the call
     * before any views are inflated, because views already built keep the attributes they were
     * created with.
     */
    public static final int ChineseDarkTheme = 0x7f070148;
    public static final int ChineseLightTheme = 0x7f070147;
    public static final int ChineseMaterialDarkTheme = 0x7f070149;
    public static final int ChineseMaterialLightTheme = 0x7f07014a;
    public static final int ChineseReadingTextCandidateView = 0x7f070142;
    public static final int ComposingText = 0x7f0700a5;
    public static final int DarkTheme = 0x7f070127;
    public static final int DigitKeyboard = 0x7f07003b;
    /**
     * The panel fields are not in numeric order of position: Left is 0x7f07003c, Right is
     * 0x7f07003d and Middle is 0x7f07003e. Code must pick each panel by name and never by an
     * offset from DigitKeyboardLeftPanel.
     */
    public static final int DigitKeyboardLeftPanel = 0x7f07003c;
    public static final int DigitKeyboardMiddlePanel = 0x7f07003e;
    public static final int DigitKeyboardRightPanel = 0x7f07003d;
    public static final int DigitKeyboardRow = 0x7f0700a1;
    public static final int FirstRunNavigation = 0x7f07000d;
    public static final int FirstRunNavigationText = 0x7f07000e;
    public static final int FirstRunNavigationText_Center = 0x7f070011;
    public static final int FirstRunNavigationText_Left = 0x7f07000f;
    public static final int FirstRunNavigationText_Right = 0x7f070010;
    public static final int FirstRunPageFooter = 0x7f07000a;
    public static final int FirstRunPageIndicator = 0x7f07000b;
    public static final int FirstRunPageIndicatorDivider = 0x7f07000c;
    public static final int FirstRunViewPager = 0x7f070009;
    public static final int FloatingSoftKeyCandidateBarShowMoreCandidate = 0x7f0700f2;
    public static final int FunctionKeyColumns = 0x7f07012b;
    public static final int FunctionKeyColumns_Left = 0x7f07012c;
    public static final int FunctionKeyColumns_Right = 0x7f07012d;
    public static final int FunctionKeySeparator = 0x7f070146;
    public static final int GestureDarkTheme = 0x7f07013f;
    public static final int GestureLightTheme = 0x7f07013e;
    public static final int GestureMaterialDarkTheme = 0x7f070141;
    public static final int GestureMaterialLightTheme = 0x7f070140;
    public static final int HandwritingDarkTheme = 0x7f07013b;
    public static final int HandwritingFullscreenRow = 0x7f070130;
    public static final int HandwritingLightTheme = 0x7f07013a;
    public static final int HandwritingMaterialDarkTheme = 0x7f07013c;
    public static final int HandwritingMaterialLightTheme = 0x7f07013d;
    public static final int Header = 0x7f070046;
    public static final int HeaderInner = 0x7f070048;
    public static final int HeaderInner_Candidates = 0x7f07004b;
    public static final int HeaderInner_FloatingCandidates = 0x7f07004c;
    public static final int HeaderInner_NonPrime = 0x7f07004a;
    public static final int HeaderInner_NonPrime_Recent = 0x7f07004e;
    public static final int HeaderInner_Number = 0x7f07004d;
    public static final int HeaderInner_Prime = 0x7f070049;
    public static final int HeaderSeparator = 0x7f070056;
    public static final int HeaderSeparator_Bottom = 0x7f070057;
    public static final int HeaderSeparator_NonPrime = 0x7f070058;
    public static final int HeaderTab = 0x7f070051;
    public static final int HeaderTabTapArrow = 0x7f0700fa;
    public static final int HeaderTab_NonPrime = 0x7f070053;
    public static final int HeaderTab_Prime = 0x7f070052;
    public static final int HeaderTab_PrimeIcon = 0x7f070054;
    public static final int HeaderTab_SubCategory = 0x7f070055;
    public static final int Header_NonPrime = 0x7f070047;
    public static final int HintBoxArrow = 0x7f0700a4;
    public static final int HintBoxText = 0x7f0700a3;
    /**
     * Icon and its dotted descendants form chains up to four names deep.
     * Icon_Center_MainCategory_Active is 0x7f070020 and its sibling
     * Icon_Center_MainCategory_Deactive is 0x7f070021, but nothing in the code ties Active and
     * Deactive values together, so switching between them means reading both fields by name.
     */
    public static final int Icon = 0x7f070012;
    public static final int IconBackground = 0x7f070017;
    public static final int Icon_9KeyLeftPanel = 0x7f070026;
    public static final int Icon_Bottom = 0x7f070015;
    public static final int Icon_Bottom_Deep = 0x7f070018;
    public static final int Icon_Center = 0x7f070013;
    public static final int Icon_Center_ImeAction = 0x7f07001a;
    public static final int Icon_Center_ImeActionOnCandidatesView = 0x7f07001c;
    public static final int Icon_Center_MainCategory = 0x7f07001f;
    public static final int Icon_Center_MainCategory_Active = 0x7f070020;
    public static final int Icon_Center_MainCategory_Deactive = 0x7f070021;
    public static final int Icon_Center_NonPrimeHeaderActive = 0x7f07001d;
    public static final int Icon_Center_NonPrimeHeaderDeactive = 0x7f07001e;
    public static final int Icon_Center_Padding = 0x7f070014;
    public static final int Icon_Center_Padding_ImeActionBack = 0x7f07001b;
    public static final int Icon_Center_SubCategory = 0x7f070022;
    public static final int Icon_Center_SubCategory_Active = 0x7f070023;
    public static final int Icon_Center_SubCategory_Deactive = 0x7f070024;
    public static final int Icon_HandwritingSpace = 0x7f070137;
    public static final int Icon_Separator = 0x7f070025;
    public static final int Icon_Top = 0x7f070019;
    public static final int ImeActionKey = 0x7f0700f9;
    public static final int IndicatorAnimation = 0x7f070027;
    public static final int InputArea = 0x7f070030;
    public static final int InputArea_4x10Key = 0x7f07014e;
    public static final int InputArea_9Key = 0x7f070033;
    public static final int InputArea_Digit = 0x7f070031;
    public static final int InputArea_Qwerty = 0x7f070032;
    public static final int InputView = 0x7f07012a;
    public static final int Keyboard = 0x7f070028;
    public static final int Keyboard9KeyRow = 0x7f0700a2;
    public static final int KeyboardRow = 0x7f0700a0;
    /**
     * Label and LabelSecondary are separate names, not parent and child. LabelSecondary has no dot
     * after Label, so the prefix rule does not apply to it, while Label_Big, Label_DarkKey and the
     * other underscore fields are dotted children of Label. HeaderInner and Header relate in the
     * same way.
     */
    public static final int Label = 0x7f070059;
    public static final int LabelSecondary = 0x7f07006d;
    public static final int LabelSecondary_9Key = 0x7f070078;
    public static final int LabelSecondary_9Key_Light = 0x7f070079;
    public static final int LabelSecondary_FloatingCandidateOrdinal = 0x7f070096;
    public static final int LabelSecondary_Qwerty = 0x7f07007f;
    public static final int LabelSecondary_Qwerty_Bottom = 0x7f070080;
    public static final int LabelSecondary_Qwerty_Bottom_Cangjie = 0x7f07014c;
    public static final int LabelSecondary_Qwerty_Bottom_Cangjie_Row3 = 0x7f07014d;
    public static final int LabelSecondary_Qwerty_Bottom_Row3 = 0x7f070081;
    public static final int LabelSecondary_Sub = 0x7f07006e;
    public static final int LabelSecondary_Sub_Black = 0x7f070071;
    public static final int LabelSecondary_Sub_Candidate = 0x7f070070;
    public static final int LabelSecondary_Sub_Grey = 0x7f07006f;
    public static final int LabelSecondary_Sub_Qwerty = 0x7f070072;
    public static final int LabelSecondary_Sub_Qwerty_Row3 = 0x7f070073;
    public static final int LabelSecondary_Sup = 0x7f070075;
    public static final int LabelSecondary_Sup_Dark = 0x7f070077;
    public static final int LabelSecondary_Sup_Light = 0x7f070076;
    public static final int LabelSecondary_Top = 0x7f070074;
    public static final int LabelSecondary_Zhuyin = 0x7f070150;
    public static final int LabelSecondary_Zhuyin_Black = 0x7f070151;
    public static final int Label_9Key = 0x7f070068;
    public static final int Label_9Key1 = 0x7f070069;
    public static final int Label_9KeyLeftPanel = 0x7f07008a;
    public static final int Label_9KeyLeftPanel_DarkKey = 0x7f07008b;
    public static final int Label_Big = 0x7f070064;
    public static final int Label_Big_PasswordHeader = 0x7f07008f;
    public static final int Label_Candidate = 0x7f07008d;
    public static final int Label_Candidate_WithOrdinal = 0x7f070091;
    public static final int Label_DarkKey = 0x7f07005c;
    public static final int Label_DarkKey_Digit = 0x7f070067;
    public static final int Label_DarkKey_Medium = 0x7f070062;
    public static final int Label_DarkKey_Medium_Bottom = 0x7f07006b;
    public static final int Label_DarkKey_Medium_PaddingBottom = 0x7f070063;
    public static final int Label_DarkKey_Medium_Top = 0x7f07006c;
    public static final int Label_DarkKey_Small = 0x7f070060;
    public static final int Label_DarkKey_Tiny = 0x7f07005e;
    public static final int Label_Digit = 0x7f070066;
    public static final int Label_Digit_PhoneNumber = 0x7f070086;
    public static final int Label_Emoji = 0x7f070065;
    public static final int Label_FloatingCandidate = 0x7f07008e;
    public static final int Label_FunctionKey = 0x7f07005a;
    public static final int Label_FunctionKey_LightKey = 0x7f07005b;
    public static final int Label_HintText = 0x7f07007e;
    public static final int Label_Medium = 0x7f070061;
    public static final int Label_Medium_Bottom = 0x7f07006a;
    public static final int Label_Medium_Handwriting = 0x7f070138;
    public static final int Label_Medium_PasswordHeader = 0x7f070090;
    public static final int Label_PhoneText = 0x7f070087;
    public static final int Label_PhoneText_Character = 0x7f070088;
    public static final int Label_PhoneText_Plus = 0x7f070089;
    public static final int Label_Qwerty = 0x7f070082;
    public static final int Label_QwertyLand = 0x7f070083;
    public static final int Label_Qwerty_Bottom = 0x7f070085;
    public static final int Label_Qwerty_Cangjie = 0x7f07014b;
    public static final int Label_Qwerty_Top = 0x7f070084;
    public static final int Label_Small = 0x7f07005f;
    public static final int Label_Small_Grey = 0x7f07007a;
    public static final int Label_Small_NonPrimeHeader = 0x7f070092;
    public static final int Label_Small_NonPrimeHeader_Active = 0x7f070093;
    public static final int Label_Small_NonPrimeHeader_Deactive = 0x7f070094;
    public static final int Label_Small_ReadingTextCandidate = 0x7f07008c;
    public static final int Label_Small_Secondary = 0x7f07007b;
    public static final int Label_Small_SpaceKey = 0x7f07007d;
    public static final int Label_Small_SpaceKeyText = 0x7f07007c;
    public static final int Label_Small_SpaceKey_FullscreenHandwriting = 0x7f070139;
    public static final int Label_Tiny = 0x7f07005d;
    public static final int Label_WebKey = 0x7f070095;
    public static final int Label_Zhuyin = 0x7f07014f;
    public static final int LightTheme = 0x7f070126;
    /**
     * Linear_WidthWeighted and Linear_HeightWeighted each have Horizontal and Vertical children,
     * giving four combined styles at 0x7f07009c through 0x7f07009f. These are not grouped by width
     * or height first: WidthWeighted_Vertical is 0x7f07009c, HeightWeighted_Vertical is
     * 0x7f07009d, WidthWeighted_Horizontal is 0x7f07009e and HeightWeighted_Horizontal is
     * 0x7f07009f.
     */
    public static final int Linear = 0x7f070097;
    public static final int Linear_HeightWeighted = 0x7f070099;
    public static final int Linear_HeightWeighted_Horizontal = 0x7f07009f;
    public static final int Linear_HeightWeighted_Vertical = 0x7f07009d;
    public static final int Linear_Horizontal = 0x7f07009b;
    public static final int Linear_Vertical = 0x7f07009a;
    public static final int Linear_WidthWeighted = 0x7f070098;
    public static final int Linear_WidthWeighted_Horizontal = 0x7f07009e;
    public static final int Linear_WidthWeighted_Vertical = 0x7f07009c;
    public static final int MaterialDarkTheme = 0x7f070128;
    public static final int MaterialLightTheme = 0x7f070129;
    public static final int MaterialPopupContent = 0x7f0700b6;
    public static final int MaterialPopupImage = 0x7f0700b3;
    public static final int MaterialPopupLabel = 0x7f0700b4;
    public static final int MaterialPopupLayout = 0x7f0700b5;
    public static final int MaterialPopupView = 0x7f0700b2;
    public static final int MaterialRectangularPopupContent = 0x7f0700b8;
    public static final int MaterialRectangularPopupHandle = 0x7f0700b7;
    public static final int MoreCandidatesHolderView = 0x7f070038;
    public static final int MoreCandidatesRightPanel = 0x7f07003f;
    public static final int MoreCandidatesViewLeftColume = 0x7f070143;
    public static final int MoreCandidatesViewRightColume = 0x7f070144;
    public static final int NonPrimeBodyInner = 0x7f070040;
    public static final int NonPrimeKeyboard = 0x7f070029;
    public static final int PopupBottomImage = 0x7f0700aa;
    public static final int PopupImage = 0x7f0700a9;
    public static final int PopupLabel = 0x7f0700ab;
    public static final int PopupView9Key = 0x7f0700a8;
    public static final int PrimeHeaderInnerLinear = 0x7f070050;
    public static final int QwertyBottom = 0x7f070045;
    public static final int QwertyKeyboardRow = 0x7f0700a6;
    public static final int ReadingTextCandidateView = 0x7f070037;
    public static final int ScrollViewInMoreCandidate = 0x7f070036;
    public static final int SettingsDialogEdit = 0x7f0700ba;
    public static final int SettingsDialogLabel = 0x7f0700b9;
    public static final int SmallPopupLabel = 0x7f0700af;
    public static final int SmallSquarePopupLabel = 0x7f0700b1;
    public static final int SmallSquarePopupView = 0x7f0700b0;
    /**
     * Row variants cannot be reached by arithmetic on another field. SoftKey_Row1 through
     * SoftKey_Row4 run from 0x7f0700bd to 0x7f0700c0, and the 9Key rows 1 to 3 run from 0x7f0700d0
     * to 0x7f0700d2, but SoftKey_Row4_9Key jumps to 0x7f070103. Adding 3 to SoftKey_Row1_9Key
     * would give 0x7f0700d3, which is SoftKey_Dark_9KeyRightSide. A caller that picks a style per
     * row must map each row to a field explicitly.
     */
    public static final int SoftKey = 0x7f0700bb;
    public static final int SoftKeyCandidateBarShowMoreCandidate = 0x7f0700f1;
    public static final int SoftKeyDashboard = 0x7f0700ed;
    public static final int SoftKeyDashboardMask = 0x7f0700ee;
    public static final int SoftKeyDashboard_Previous = 0x7f0700ef;
    public static final int SoftKeyFunctionOnMoreCandidatesView = 0x7f070145;
    public static final int SoftKeyHeaderTabActive = 0x7f0700f0;
    public static final int SoftKeyOnCandidatesView = 0x7f0700f3;
    /**
     * SoftKeyOnCandidatesView has Delete, ImeAction and T9 children whose values do not follow the
     * listing. T9 is 0x7f0700f4, below Delete at 0x7f0700f5, even though T9 is listed last.
     */
    public static final int SoftKeyOnCandidatesView_Delete = 0x7f0700f5;
    public static final int SoftKeyOnCandidatesView_ImeAction = 0x7f0700f6;
    public static final int SoftKeyOnCandidatesView_T9 = 0x7f0700f4;
    public static final int SoftKeyOnFloatingCandidatesView = 0x7f0700f7;
    public static final int SoftKeyQwertyRow2SideInner = 0x7f0700cb;
    public static final int SoftKeyQwertyRow2SideInner_Left = 0x7f0700cc;
    public static final int SoftKeyQwertyRow2SideInner_Right = 0x7f0700cd;
    public static final int SoftKeySpaceHolder = 0x7f0700ff;
    public static final int SoftKey_Dark = 0x7f0700c2;
    public static final int SoftKey_Dark_9Key = 0x7f070104;
    public static final int SoftKey_Dark_9KeyRightSide = 0x7f0700d3;
    public static final int SoftKey_Dark_9KeySymbol = 0x7f070107;
    public static final int SoftKey_Dark_Digit = 0x7f0700e3;
    public static final int SoftKey_Dark_DigitSide = 0x7f0700e5;
    public static final int SoftKey_Dark_DigitSmall = 0x7f0700e6;
    public static final int SoftKey_Dark_Digit_SmallInset = 0x7f0700e4;
    public static final int SoftKey_Dark_ImeAction = 0x7f0700ea;
    public static final int SoftKey_Dark_ImeAction_VerticalAlign = 0x7f0700eb;
    public static final int SoftKey_Dark_InColumn = 0x7f0700e7;
    public static final int SoftKey_Dark_InColumn_ImeAction = 0x7f0700e8;
    public static final int SoftKey_Dark_InColumn_SmallInset = 0x7f0700e9;
    public static final int SoftKey_Dark_Number = 0x7f0700dc;
    public static final int SoftKey_Dark_Number_SmallInset = 0x7f0700dd;
    public static final int SoftKey_Dark_Number_SmallInset_ImeAction = 0x7f0700de;
    public static final int SoftKey_Dark_QwertySize = 0x7f070109;
    public static final int SoftKey_Dark_RightSide = 0x7f070106;
    public static final int SoftKey_Dark_SmallInsetImeAction = 0x7f0700ec;
    public static final int SoftKey_Dark_VerticalAlign = 0x7f070108;
    public static final int SoftKey_DelKeyOnSubCategoryHolder = 0x7f0700fe;
    public static final int SoftKey_FunctionKeyOnMainCategoryHolder = 0x7f0700fc;
    /**
     * SoftKey_Handwriting splits into Fullscreen and Halfscreen, and each of those has an
     * ImeAction child; Fullscreen also has a Space child. Body_HandwritingFullscreen and
     * Body_HandwritingHalfscreen above sit under Body, not under this chain.
     */
    public static final int SoftKey_Handwriting = 0x7f070131;
    public static final int SoftKey_Handwriting_Fullscreen = 0x7f070134;
    public static final int SoftKey_Handwriting_Fullscreen_ImeAction = 0x7f070136;
    public static final int SoftKey_Handwriting_Fullscreen_Space = 0x7f070135;
    public static final int SoftKey_Handwriting_Halfscreen = 0x7f070132;
    public static final int SoftKey_Handwriting_Halfscreen_ImeAction = 0x7f070133;
    public static final int SoftKey_ImeActionKeyOnMainCategoryHolder = 0x7f0700fd;
    public static final int SoftKey_Light = 0x7f0700c4;
    public static final int SoftKey_MainCategory = 0x7f0700fb;
    public static final int SoftKey_PasswordHeader = 0x7f0700f8;
    public static final int SoftKey_QwertyRow2Side = 0x7f0700ca;
    public static final int SoftKey_QwertyRow3LeftSide = 0x7f0700ce;
    public static final int SoftKey_QwertyRow3RightSide = 0x7f0700cf;
    public static final int SoftKey_Row0 = 0x7f0700bc;
    public static final int SoftKey_Row1 = 0x7f0700bd;
    public static final int SoftKey_Row1_9Key = 0x7f0700d0;
    public static final int SoftKey_Row1_9KeySymbol = 0x7f070100;
    public static final int SoftKey_Row1_Digit = 0x7f0700df;
    public static final int SoftKey_Row1_Number = 0x7f0700d4;
    public static final int SoftKey_Row1_Number_SmallInset = 0x7f0700d5;
    public static final int SoftKey_Row1_Qwerty = 0x7f0700c6;
    public static final int SoftKey_Row1_Zhuyin = 0x7f070152;
    public static final int SoftKey_Row2 = 0x7f0700be;
    public static final int SoftKey_Row2_9Key = 0x7f0700d1;
    public static final int SoftKey_Row2_9KeySymbol = 0x7f070101;
    public static final int SoftKey_Row2_Digit = 0x7f0700e0;
    public static final int SoftKey_Row2_Number = 0x7f0700d6;
    public static final int SoftKey_Row2_Number_SmallInset = 0x7f0700d7;
    public static final int SoftKey_Row2_Qwerty = 0x7f0700c7;
    public static final int SoftKey_Row2_Zhuyin = 0x7f070153;
    public static final int SoftKey_Row3 = 0x7f0700bf;
    public static final int SoftKey_Row3_9Key = 0x7f0700d2;
    public static final int SoftKey_Row3_9KeySymbol = 0x7f070102;
    public static final int SoftKey_Row3_Digit = 0x7f0700e1;
    public static final int SoftKey_Row3_Number = 0x7f0700d8;
    public static final int SoftKey_Row3_Number_SmallInset = 0x7f0700d9;
    public static final int SoftKey_Row3_Qwerty = 0x7f0700c8;
    public static final int SoftKey_Row3_Zhuyin = 0x7f070154;
    public static final int SoftKey_Row4 = 0x7f0700c0;
    public static final int SoftKey_Row4_9Key = 0x7f070103;
    public static final int SoftKey_Row4_9KeySymbol = 0x7f070105;
    public static final int SoftKey_Row4_Digit = 0x7f0700e2;
    public static final int SoftKey_Row4_Number = 0x7f0700da;
    public static final int SoftKey_Row4_Number_SmallInset = 0x7f0700db;
    public static final int SoftKey_Row4_Qwerty = 0x7f0700c9;
    public static final int SoftKey_Row4_Space = 0x7f0700c1;
    public static final int SoftKey_Row4_Zhuyin = 0x7f070155;
    public static final int SoftKey_SmallDark = 0x7f0700c3;
    public static final int SoftKey_Transparent = 0x7f0700c5;
    public static final int SpaceIconBackground = 0x7f070016;
    public static final int SquarePopupImage = 0x7f0700ad;
    public static final int SquarePopupLabel = 0x7f0700ac;
    public static final int SubCategoryHolder = 0x7f07004f;
    public static final int T9KeyboardLeftPanel = 0x7f070039;
    public static final int T9KeyboardRightPanel = 0x7f07003a;
    public static final int T9ReadingTextCandidateView = 0x7f070044;
    /**
     * This is the lowest value in the class, 0x7f070000, and its low 16 bits are zero. It is still
     * a valid identifier. Only the whole value 0 means no resource to the framework, as when
     * defStyleRes is 0 in obtainStyledAttributes, so a zero low half must not be treated as unset.
     */
    public static final int Theme_IAPTheme = 0x7f070000;
    public static final int TutorialActivationStep = 0x7f07011a;
    public static final int TutorialButton = 0x7f07011c;
    public static final int TutorialButton_WeightedHeight = 0x7f07011d;
    public static final int TutorialCheckBox = 0x7f070120;
    public static final int TutorialContent = 0x7f07010c;
    public static final int TutorialContent_Landscape = 0x7f07010e;
    public static final int TutorialContent_Portrait = 0x7f07010d;
    public static final int TutorialHeader = 0x7f07010b;
    public static final int TutorialHint = 0x7f07011e;
    public static final int TutorialItemNum = 0x7f070119;
    public static final int TutorialLandscapeSubContent = 0x7f07010f;
    public static final int TutorialLandscapeSubContent_LandScape = 0x7f070110;
    public static final int TutorialLandscapeSubContent_Left = 0x7f070111;
    public static final int TutorialLandscapeSubContent_Right = 0x7f070112;
    public static final int TutorialPage = 0x7f07010a;
    public static final int TutorialPageImage = 0x7f070116;
    public static final int TutorialPageImage_Snapshot = 0x7f070118;
    public static final int TutorialPageImage_Theme = 0x7f070117;
    public static final int TutorialSelection = 0x7f07011f;
    public static final int TutorialStepLabel = 0x7f07011b;
    public static final int TutorialTitle = 0x7f070113;
    public static final int TutorialTitle_Gesture = 0x7f070114;
    public static final int TutorialTitle_SubTitle = 0x7f070115;
    public static final int TutorialTitle_Theme = 0x7f070121;
    /**
     * The four fields with the WalletFragmentDefault prefix hold some of the lowest values,
     * 0x7f070001 through 0x7f070004, though their names place them near the end of the list.
     */
    public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f070003;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f070002;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f070001;
    public static final int WalletFragmentDefaultStyle = 0x7f070004;
    /**
     * The lowercase gf_ fields come last because lowercase letters follow every uppercase letter
     * and the underscore in ASCII. Their values, 0x7f070005 through 0x7f070008, are again out of
     * step with their order: gf_PageHeader is 0x7f070005 and gf_ListItem is 0x7f070008.
     */
    public static final int gf_ListItem = 0x7f070008;
    public static final int gf_PageHeader = 0x7f070005;
    public static final int gf_SectionHeader = 0x7f070006;
    /**
     * gf_Separator, 0x7f070007, is the final declaration. To keep the ASCII name order, a new
     * field must go at the position its name sorts to, not at the end.
     */
    public static final int gf_Separator = 0x7f070007;
}
