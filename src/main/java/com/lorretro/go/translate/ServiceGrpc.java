/*
 * Client side of the gRPC service "translate.Service", which has one unary method, TranslateText.
 * getTranslateTextMethod builds the method descriptor with protobuf marshallers on first use and
 * caches it in a volatile static field. newBlockingStub wraps a Channel in a ServiceBlockingStub,
 * whose translateText sends one request and waits for its single response. When grpc derives a
 * stub with changed call options, it calls build, which returns another ServiceBlockingStub on the
 * same channel.
 */
package com.lorretro.go.translate;

public final class ServiceGrpc {

  // Static method descriptors that strictly reflect the proto.
  public static volatile io.grpc.MethodDescriptor<Translate.TranslateTextRequest,
      Translate.TranslateTextResponse> getTranslateTextMethod;

  /**
   * The field is read once into a local to avoid extra volatile reads, and checked again under the
   * class lock so only one descriptor is ever stored.
   */
  public static io.grpc.MethodDescriptor<Translate.TranslateTextRequest,
      Translate.TranslateTextResponse> getTranslateTextMethod() {
    io.grpc.MethodDescriptor<Translate.TranslateTextRequest, Translate.TranslateTextResponse> getTranslateTextMethod;
    if ((getTranslateTextMethod = ServiceGrpc.getTranslateTextMethod) == null) {
      synchronized (ServiceGrpc.class) {
        if ((getTranslateTextMethod = ServiceGrpc.getTranslateTextMethod) == null) {
          // generateFullMethodName joins service and method as "translate.Service/TranslateText",
          // the path the server must expose; the default instances act as parsing prototypes for
          // the marshallers.
          ServiceGrpc.getTranslateTextMethod = getTranslateTextMethod =
              io.grpc.MethodDescriptor.<Translate.TranslateTextRequest, Translate.TranslateTextResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "translate.Service", "TranslateText"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Translate.TranslateTextRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Translate.TranslateTextResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ServiceMethodDescriptorSupplier("TranslateText"))
              .build();
        }
      }
    }
    return getTranslateTextMethod;
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory lets grpc create the stub with default call options attached to the given
    // channel.
    return io.grpc.stub.AbstractBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ServiceBlockingStub>() {
          @java.lang.Override
          public ServiceBlockingStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            return new ServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  public static final class ServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ServiceBlockingStub> {
    private ServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the response arrives; a failed call surfaces as a
     * StatusRuntimeException from blockingUnaryCall.
     */
    public Translate.TranslateTextResponse translateText(Translate.TranslateTextRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTranslateTextMethod(), getCallOptions(), request);
    }
  }

  public static abstract class ServiceBaseDescriptorSupplier {
  }

  public static final class ServiceMethodDescriptorSupplier
      extends ServiceBaseDescriptorSupplier {
    /**
     * Only the method name is kept; the supplier holds no descriptor of its own.
     */
    public final String methodName;

    public ServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }
  }

}
