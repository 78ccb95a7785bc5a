package com.hyphenate.homeland_education.dialog.TitleMenu;

/**
 * One entry of a TitlePopup menu, handed to TitlePopup.OnItemOnClickListener when it is tapped.
 */
public class ActionItem {
}
