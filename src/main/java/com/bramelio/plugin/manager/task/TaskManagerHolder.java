/*
 * Holds the TaskManager singleton, created on the first getInstance call.
 */
package com.bramelio.plugin.manager.task;

final class TaskManagerHolder
{

    static TaskManager instance = new TaskManager((byte)0);

}
