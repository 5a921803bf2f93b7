package app.tutorial

/**
 * The variable of the main screen's binding (activity_main, TutorialBinding); its layout reads
 * none of its members.
 */
class TutorialState
