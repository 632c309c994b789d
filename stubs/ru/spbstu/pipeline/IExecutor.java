// Stand-in for the pipeline's interface package: no registry serves it.
package ru.spbstu.pipeline;

public interface IExecutor extends IProducer, IConsumer
{
    RC setConfig(String config);
}
