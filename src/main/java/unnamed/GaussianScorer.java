package unnamed;

/**
 * Gaussian scorer for two coordinates.
 */
public final class GaussianScorer {
  /**
   * X and Y are independent, with no covariance. Inverse variances are stored so logDensity only
   * multiplies.
   */
  private float meanX;
  private float meanY;
  
  private float invVarX;
  private float invVarY;
  private float normalizer;
  
  /**
   * Logarithm of the normalization constant for this distribution.
   */
  private float log_normalizer;

  /**
   * All fields stay zero until setParameters, so logDensity returns 0 for every point.
   */
  public GaussianScorer() {}

  /**
   * Constructs a Gaussian scorer with the given parameters.
   *
   * @param meanX Mean value for the X coordinate
   * @param meanY Mean value for the Y coordinate
   * @param varX Variance value for the X coordinate
   * @param varY Variance value for the Y coordinate
   */
  public GaussianScorer(float meanX, float meanY, float varX, float varY) {
    setParameters(meanX, meanY, varX, varY);
  }

  public void setParameters(float meanX, float meanY, float varX, float varY) {
    this.meanX = meanX;
    this.meanY = meanY;
    // Variances must be positive. Zero makes the inverse infinite.
    invVarX = 1 / varX;
    invVarY = 1 / varY;
    normalizer = 1 / (float)(2 * Math.PI * Math.sqrt(varX * varY));
    log_normalizer = (float)Math.log(normalizer);
  }

  /**
   * Get the log likelihood that the coordinates represented by the given
   * x and y belong to this distribution.
   *
   * @param x X coordinate for the point we want to check
   * @param y Y coordinate for the point we want to check
   * @return Logarithm of the density at the given point
   */
  public float logDensity(float x, float y) {
    float diffX = x - meanX;
    float diffY = y - meanY;
    float result = diffX * (invVarX * diffX) + diffY * (invVarY * diffY);
    // Example: means 0, variances 1 give log_normalizer = -ln(2π) ≈ -1.838. At (1, 1) result is 2,
    // so the density log is -2.838.
    return log_normalizer - result * .5f;
  }
}
