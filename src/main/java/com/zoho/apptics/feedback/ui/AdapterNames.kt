package com.zoho.apptics.feedback.ui

// The feedback screen's adapters under the names the screen uses: the attachment list and the
// account spinner (which reads the accounts from the screen's view model).
typealias AttachmentAdapter = AttachmentListAdapter
typealias AccountsAdapter = AccountSpinnerAdapter
