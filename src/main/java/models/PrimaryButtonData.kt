package models

/** An action button of the call-details sheet: its label and what a tap does. */
class PrimaryButtonData(val label: String, val onClick: () -> Unit)
