// Stand-in for the behaviour SDK's event marker.
package events

interface Event
