/*
 * Scores driving from a stream of three-axis integer readings. The first 50 calls to anadirLectura
 * fill a window. The next call freezes the window's mean as a baseline. Later calls slide the
 * window and count readings whose mean drifts past accuracy-dependent thresholds, either from the
 * baseline or from the mean of slots 20 to 29. evaluate turns those counts, kept in the instance
 * fields, into two 0 to 10 scores, so it belongs after the readings are fed.
 */
package com.allevan.gooddriver.util;

import android.content.Context;
import android.util.Log;

import com.allevan.gooddriver.R;
import com.allevan.gooddriver.repository.Model;

import java.util.ArrayList;

public class Evaluator {

    public final static int ventanaCorreccion = 10;
    int countCorrecciones;
    public final static int ventanaAgresivo = 50;
    int countAgresivos;
    /**
     * Starts at 1 so evaluate never divides by zero; it ends one above the number of compared
     * readings.
     */
    int countTotales = 1;

    ArrayList<int[]> lecturas;
    int[] medianaInicial;
    boolean hasInitial = false;

    int maxValueAgresividad;
    int maxValueCorreccion;
    int cadaCuantoPorcientoRestaCorreccion;
    int cadaCuantoPorcientoRestaAgresividad;

    int evaluadoConAccuracy = 0;

    boolean empezarEvaluacion = false;

    /**
     * Thresholds start from the accuracy-0 resources; anadirLectura replaces them only for
     * accuracy 1, 2 or 3.
     */
    public Evaluator(Context context){
        maxValueAgresividad = context.getResources().getInteger(R.integer.accuracy0_maxAgresividad);
        maxValueCorreccion = context.getResources().getInteger(R.integer.accuracy0_maxCorreccion);
        this.cadaCuantoPorcientoRestaCorreccion = context.getResources().getInteger(R.integer.porcentCorreccion);
        this.cadaCuantoPorcientoRestaAgresividad = context.getResources().getInteger(R.integer.porcentAgresividad);
    }

    /**
     * Returns the distance to the baseline and the distance from the full-window mean to the slots
     * 20 to 29 mean; both stay 0 during the 50 filling calls and the baseline call.
     */
    public double[] anadirLectura(int[] lectura, int accuracy, Context context){
        double[] distancias = {0,0};
        if(lecturas == null)
            lecturas = new ArrayList<>();

        if(lecturas.size() < ventanaAgresivo){
            lecturas.add(lectura);

            // Any other accuracy keeps the current thresholds, and only calls made while filling
            // change them, so the last such call wins.
            if(accuracy == 1) {
                maxValueAgresividad = context.getResources().getInteger(R.integer.accuracy1_maxAgresividad);
                maxValueCorreccion = context.getResources().getInteger(R.integer.accuracy1_maxCorreccion);
            }else if(accuracy == 2){
                maxValueAgresividad = context.getResources().getInteger(R.integer.accuracy2_maxAgresividad);
                maxValueCorreccion = context.getResources().getInteger(R.integer.accuracy2_maxCorreccion);
            }else if(accuracy == 3) {
                maxValueAgresividad = context.getResources().getInteger(R.integer.accuracy3_maxAgresividad);
                maxValueCorreccion = context.getResources().getInteger(R.integer.accuracy3_maxCorreccion);
            }
            evaluadoConAccuracy = accuracy;
        } else if(!hasInitial){
            medianaInicial = getMediana();
            hasInitial = true;
        } else {
            // Removing the oldest before adding keeps exactly 50 readings, which getMediana and
            // getSubMediana index directly.
            lecturas.remove(0);
            lecturas.add(lectura);

            int[] mediana = getMediana();
            int[] submed = getSubMediana();

            double distMedianaIni = distanciaVectorial(mediana, medianaInicial);
            double distMedianaSub = distanciaVectorial(submed, mediana);

            if(distMedianaIni > maxValueAgresividad)
                countAgresivos++;

            if(distMedianaSub > maxValueCorreccion)
                countCorrecciones++;

            countTotales++;
            distancias[0] = distMedianaIni;
            distancias[1] = distMedianaSub;
        }

        return distancias;
    }

    public Model.Evaluation evaluate(Long initTime) {
        // Scores go from 10 down to 0, losing a point for every configured percentage of flagged readings
        float final_agresividad = 10 - (float) (countAgresivos * 100 / countTotales) / cadaCuantoPorcientoRestaAgresividad;
        if (final_agresividad < 0)
            final_agresividad = 0;

        if (final_agresividad > 10)
            final_agresividad = 10;

        float final_correccion = 10 - (float) (countCorrecciones * 100 / countTotales) / cadaCuantoPorcientoRestaCorreccion;
        if (final_correccion < 0)
            final_correccion = 0;

        if (final_correccion > 10)
            final_correccion = 10;

        // The elapsed time is in milliseconds since initTime, which the logs below turn into
        // seconds.
        Model.Evaluation evaluation = new Model.Evaluation(0, System.currentTimeMillis(), System.currentTimeMillis() - initTime);
        evaluation.setAggressiveness_calification(final_agresividad);
        evaluation.setStavility_calification(final_correccion);

        Log.i("Evaluation", "total temps = " + evaluation.getEvaluated_time()/1000);
        Log.i("Evaluation", "total lectures = " + countTotales);
        Log.i("Evaluation", "total agressiu = " + countAgresivos + ">" + maxValueAgresividad);
        Log.i("Evaluation", "total inestable = " + countCorrecciones + ">" + maxValueCorreccion);
        long segundos = evaluation.getEvaluated_time()/1000;
        // Guards the long division when less than a second has elapsed.
        if (segundos != 0)
            Log.i("Evaluation", "lectures per segon = " + (countTotales/segundos));
        Log.i("Evaluation", "evaluado con accuracy = " + evaluadoConAccuracy);

        return evaluation;
    }


    /**
     * Integer mean per axis over all 50 slots, truncated, so the window must be full.
     */
    private int[] getMediana() {
        int[] puntoMedio = new int[3];
        int sum = 0;
        int sumY = 0;
        int sumZ = 0;
        for(int i = 0; i < ventanaAgresivo; i++){
            sum += lecturas.get(i)[0];
            sumY += lecturas.get(i)[1];
            sumZ += lecturas.get(i)[2];
        }
        puntoMedio[0] = sum / ventanaAgresivo;
        puntoMedio[1] = sumY / ventanaAgresivo;
        puntoMedio[2] = sumZ / ventanaAgresivo;
        return puntoMedio;
    }

    private int[] getSubMediana() {
        int[] puntoMedio = new int[3];
        int sum = 0;
        int sumY = 0;
        int sumZ = 0;
        // Slots 20 to 29 are ten readings, matching the ventanaCorreccion divisor.
        for(int i = 20; i < 30; i++){
            sum += lecturas.get(i)[0];
            sumY += lecturas.get(i)[1];
            sumZ += lecturas.get(i)[2];
        }
        puntoMedio[0] = sum / ventanaCorreccion;
        puntoMedio[1] = sumY / ventanaCorreccion;
        puntoMedio[2] = sumZ / ventanaCorreccion;
        return puntoMedio;
    }

    /**
     * Euclidean distance between two three-component points.
     */
    private double distanciaVectorial(int[] punt1, int[] punt2) {
        double dis1 = Math.pow(punt1[0] - punt2[0], 2);
        double dis2 = Math.pow(punt1[1] - punt2[1], 2);
        double dis3 = Math.pow(punt1[2] - punt2[2], 2);
        return Math.sqrt(dis1 + dis2 + dis3);
    }
}
