// Stand-in for the pipeline's interface package: no registry serves it.
package ru.spbstu.pipeline;

public interface IProducer
{
    TYPE[] getOutputTypes();

    IMediator getMediator(TYPE type);
}
