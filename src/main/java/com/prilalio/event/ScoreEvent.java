/*
 * Contains no members, so any instance is interchangeable with any other one.
 */
package com.prilalio.event;

public class ScoreEvent {
}
