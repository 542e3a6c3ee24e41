package app.feedback

// The feedback module's shake-to-feedback parts, each made on first use by the factories here.
typealias FeedbackModule = shake.ShakeFeedbackProviders
