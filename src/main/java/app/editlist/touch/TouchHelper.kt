package app.editlist.touch

import androidx.recyclerview.widget.ItemTouchHelper

// The edit list's drag helper is the library's ItemTouchHelper, driven by ItemDragCallback.
typealias TouchHelper = ItemTouchHelper
