package app.view

/** The extended variant that CompositeHelper.isExtended() reports. */
abstract class ExtendedCompositeHelper(kind: Int) : CompositeHelper(kind)
