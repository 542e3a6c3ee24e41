package app.model.item

// The edit list's group-header style, declared as style.ElStyle.
typealias ItemHeaderStyle = style.ElStyle
