// Stand-in for the pipeline's interface package: no registry serves it.
package ru.spbstu.pipeline;

public enum TYPE
{
    BYTE,
    CHAR,
    SHORT
}
