/*
 * Wraps a plain function as a DataProducer, calling it on each request.
 */
package app.data

class LambdaDataProducer(private val produceNewData: (DataRequest) -> Any?) : DataProducer {
    override suspend fun produce(request: DataRequest): Any? {
        return produceNewData(request)
    }
}
