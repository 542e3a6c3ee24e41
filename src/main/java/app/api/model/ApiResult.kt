package app.api.model

/** The outcome of a CRM API call: [SuccessResult] with its data or [CrmErrorOutcome] with the error. */
sealed class ApiResult<out T>
