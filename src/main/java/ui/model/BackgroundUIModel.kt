package ui.model

/** The background of a list widget's view; [BorderStyle] is the one the models give. */
abstract class BackgroundUIModel
