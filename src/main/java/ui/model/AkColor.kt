package ui.model

/**
 * A colour of the list widgets' UI models: a colour value ([AkSolidColor]) or a colour resource
 * ([AKLColorRes]). The views resolve it against their context.
 */
abstract class AkColor
