/*
 * Starts a RequestTask on each call with the stored model, and keeps the latest task for each
 * function code in a static map.
 */
package com.bramelio.plugin.manager.task;

import android.app.ProgressDialog;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.code.SERVICE_CODE;
import com.bramelio.plugin.core.task.RequestTask;
import com.bramelio.plugin.model.impl.Model;

import java.util.HashMap;

public final class TaskManager
{
    private static HashMap tasks = new HashMap();
    private Model model;

    private TaskManager()
    {
        model = null;
    }

    TaskManager(byte tag)
    {
        this();
    }

    public static TaskManager getInstance()
    {
        return TaskManagerHolder.instance;
    }

    public final void execute(SERVICE_CODE sCode, FUNCODE_CODE fCode, ProgressDialog pDialog, String... params)
    {
        // Uses whatever model setModel stored last, which is null until setModel is first called.
        RequestTask task = new RequestTask(model, sCode, fCode, pDialog);
        task.execute(params);
        // A task for a function code already in the map replaces the earlier entry.
        tasks.put(fCode, task);
    }

    public final void setModel(Model _model)
    {
        model = _model;
    }
}
