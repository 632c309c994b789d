// Stand-in for the pipeline's interface package: no registry serves it.
package ru.spbstu.pipeline;

public enum RC
{
    CODE_SUCCESS,
    CODE_INVALID_ARGUMENT,
    CODE_FAILED_PIPELINE_CONSTRUCTION,
    CODE_CONFIG_GRAMMAR_ERROR,
    CODE_FAILED_TO_WRITE
}
