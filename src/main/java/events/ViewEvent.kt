package events

/** A one-off request from a view model to its screen; it carries nothing but the moment it is sent. */
class ViewEvent
