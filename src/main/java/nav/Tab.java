/*
 * Ordinals decide which screen each value shows, so inserting or reordering constants shifts every
 * screen after the change.
 */
package nav;

/**
 * The screens that NavigationActivity.showFragment shows, by ordinal: 0 and 1 HomeFragment, 2
 * nothing, 3 PrivacyFragment, 4 HelpFragment (terms), 5 AboutFragment, 6 StickerPackListFragment.
 */
public enum Tab {
    HOME,
    GALLERY,
    SLIDESHOW,
    PRIVACY,
    TERMS,
    ABOUT,
    STICKERS
}
