package units

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** A fixed gap of [dp] dp between the items of a Row or a Column (Arrangement.spacedBy). */
class Dimension(dp: Int) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(dp.dp)
