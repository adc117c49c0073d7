package payees.account

// Wraps the text of an account number.
@JvmInline
internal value class PassthroughFormatter(val value: String)
