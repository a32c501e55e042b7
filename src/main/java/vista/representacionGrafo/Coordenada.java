package vista.representacionGrafo;

/**
 * Define un punto en un sistema de coordenadas cartesianas.
 * El punto esta definido mediante un sistema de coordenadas x, y
 * y un sistema de coordenadas radio, angulo.
 * <p>
 * El sistema de coordenadas x,y toma como referencia la esquina
 * superior izquierda.
 * <p>
 * El sistema de coordenadas radio, angulo toma como referencia un
 * centro de coordenadas situado en cualquier coordenada x,y.
 */
public class Coordenada{
    /** Coordenada x del punto. */
    private int coordX;
    /** Coordenada y del punto. */
    private int coordY;
    /** Radio del punto. */
    private float radio;
    /** Angulo del punto. */
    private float angulo;
    /** Coordenada x del centro de coordenadas radio, angulo. */
    private int centroX;
    /** Coordenada y del centro de coordenadas radio, angulo */
    private int centroY;
    
    /**
     * Crea una nueva coordenada
     * @param coordX Coordenada x del punto.
     * @param coordY Coordenada y del punto.
     * @param centroX Coordenada x del centro de coordenadas radio, angulo
     * @param centroY Coordenada y del centro de coordenadas radio, angulo
     */
    public Coordenada(int coordX, int coordY, int centroX, int centroY){
        // Radius and angle are derived from x and y, so the stored angle lands in [0, 2*PI). The
        // polar constructor stores whatever angle it is given.
        this.coordX = coordX;
        this.coordY = coordY;
        this.centroX = centroX;
        this.centroY = centroY;
        radio = calcularRadio(coordX, coordY, centroX, centroY);
        angulo = calcularAngulo(coordX, coordY, centroX, centroY);
    }
    
    /**
     * Crea una nueva coordenada
     * @param radio Radio del punto.
     * @param angulo Angulo del punto.
     * @param centroX Coordenada x del centro de coordenadas radio, angulo
     * @param centroY Coordenada y del centro de coordenadas radio, angulo
     */
    public Coordenada(float radio, float angulo, int centroX, int centroY){
        this.radio = radio;
        this.angulo = angulo;
        this.centroX = centroX;
        this.centroY = centroY;
        // calcularX and calcularY truncate toward zero, so getRadio and getAngulo keep the exact
        // values passed in and can differ slightly from what getX and getY would give back.
        coordX = calcularX(radio, angulo, centroX, centroY);
        coordY = calcularY(radio, angulo, centroX, centroY);
    }
    
    /** Devuelve la coordenada x del punto. */
    public int getX(){
        return coordX;
    }
    
    /** Devuelve la coordenada y del punto. */
    public int getY(){
        return coordY;
    }
    
    /** Devuelve el radio del punto. */
    public float getRadio(){
        return radio;
    }
    
    /** Devuelve el angulo del punto. */
    public float getAngulo(){
        return angulo;
    }
    
    /** Devuelve la coordenada X del centro de coordenadas del radio, angulo. */
    public int getCentroX(){
        return centroX;
    }
    
    /** Devuelve la coordenada Y del centro de coordenadas del radio, angulo. */
    public int getCentroY(){
        return centroY;
    }
      
    /**
     * Especifica el valor de la coordenada absoluta x,y directamente.
     * El resto de coordenadas relativas (radio y angulo) se calcula.
     * @param x Coordenada x del punto.
     * @param y Coordenada y del punto.
     */
    public void setXY(int x, int y){
        this.coordX = x;
        this.coordY = y;
        // The centre is kept. Only the radius and angle follow the new point.
        radio = calcularRadio(coordX, coordY, centroX, centroY);
        angulo = calcularAngulo(coordX, coordY, centroX, centroY);
    }
    
    /**
     * Establece el angulo de la coordenada y recalcula la coordenada absoluta.
     * @param angulo El nuevo angulo de la coordenada.
     */
    public void setAngulo(float angulo){
        this.angulo = angulo;
        // The radius and centre are kept, so the point moves along its circle. The angle is stored
        // as given, without normalising.
        coordX = calcularX(radio, angulo, centroX, centroY);
        coordY = calcularY(radio, angulo, centroX, centroY);
    }
    
    /**
     * Calcula el angulo del punto con respecto al centro de coordenadas
     * radio, angulo.
     * @param x Coordenada x del punto.
     * @param y Coordenada y del punto.
     * @param cx Coordenada x del centro de coordenadas radio, angulo.
     * @param cy Coordenada y del centro de coordenadas radio, angulo.
     * @return Devuelve el angulo del punto.
     */
    public static float calcularAngulo(int x, int y, int cx, int cy){
        // Angles run clockwise on screen from straight up: 0 is above the centre, PI/2 to the
        // right, PI below and 3*PI/2 to the left. For example, a point 10 pixels right of the
        // centre gives PI/2.
        double angulo = 0;
        
        // Primero calcular el seno del angulo
        int incX = (x-cx);
        // Screen y grows downwards, so the sign is flipped to make up positive.
        int incY = -(y-cy);
        // If the point equals the centre, the radius is 0 and the float division 0/0 gives NaN,
        // which asin passes through.
        float senAngulo = incX/calcularRadio(x, y, cx, cy);
        
	// asin only returns values in [-PI/2, PI/2], so the sign of incY picks the half turn. With
	// incX = 1, incY = 1 gives PI/4 and incY = -1 gives 3*PI/4. With incX = -1, incY = -1 gives
	// 5*PI/4 and incY = 1 gives 7*PI/4.
	if (incX >= 0){	// Cuadrantes 1 y 4
            if(incY >= 0){	// Cuadrantes 1
                angulo = Math.asin(senAngulo);
            }
            else{	// Cuadrantes 4
                angulo = Math.PI - Math.asin(senAngulo);
            }
        }else{	// Cuadrantes 2 y 3
            if(incY < 0){	// Cuadrante 2
                angulo = Math.PI - Math.asin(senAngulo);
            }
            else{	// Cuadrante 3
                angulo = 2*Math.PI + Math.asin(senAngulo);
            }
        }
        
        return (float)angulo;
    }
    
    /**
     * Calcula el radio del punto con respecto al centro de coordenadas
     * radio, angulo.
     * @param x Coordenada x del punto.
     * @param y Coordenada y del punto.
     * @param cx Coordenada x del centro de coordenadas radio, angulo.
     * @param cy Coordenada y del centro de coordenadas radio, angulo.
     * @return Devuelve el radio del punto.
     */
    public static float calcularRadio(int x, int y, int cx, int cy){
        // The squares are summed in int, so each difference must stay within 32767 to avoid
        // overflow. For example, an offset of (3, 4) from the centre gives 5.
        return (float) Math.sqrt((x - cx)*(x - cx) + (y - cy)*(y - cy));
    }
    
    /**
     * Calcula la coordenada x del punto.
     * @param radio Radio del centro (cx, cy) al punto.
     * @param angulo Angulo del punto.
     * @param cx Coordenada x del centro de coordenadas radio, angulo.
     * @param cy Coordenada y del centro de coordenadas radio, angulo.
     * @return Devuelve la coordenada x del punto.
     */
    public static int calcularX(float radio, float angulo, int cx, int cy){
        // The cast truncates toward zero. For radio 10 and angle PI/4 this gives cx + 7.
        return cx + (int)(Math.sin(angulo)*radio);
    }
    
    /**
     * Calcula la coordenada y del punto.
     * @param radio Radio del centro (cx, cy) al punto.
     * @param angulo Angulo del punto.
     * @param cx Coordenada x del centro de coordenadas radio, angulo.
     * @param cy Coordenada y del centro de coordenadas radio, angulo.
     * @return Devuelve la coordenada y del punto.
     */
    public static int calcularY(float radio, float angulo, int cx, int cy){
        // The minus puts angle 0 above the centre, because screen y grows downwards. Angle 0 with
        // radio 10 gives cy - 10.
        return cy + (int)(-Math.cos(angulo)*radio);
    }
    
    /**
     * Normaliza un angulo dentro del rango 0 a 2*PI.
     * @param angulo Angulo a normalizar.
     * @return Devuelve el angulo transformado dentro del rango 0 a 2*PI.
     */
    public static float normalizarAngulo(float angulo){
        // Java's % keeps the sign of the dividend, so a negative angle stays negative here and is
        // shifted up by 2*PI below. For example, -PI/2 becomes 3*PI/2.
        angulo = (float)(angulo % (2*Math.PI));
        if(angulo < 0){
            angulo = (float)((2*Math.PI) + angulo);
        }
        return angulo;
    }
}
